/*
 * Process-wide registry that sends formatted income strings to listeners stored in a HashMap under
 * string keys. register keys each listener by its hashCode, so registering the same listener twice
 * keeps a single entry. unregister removes the entry whose key matches the string given.
 */
package com.valmeren.base.service

object IncomeEventCenter {
    private val listeners: HashMap<String, IncomeEventListener> = HashMap()
    private val lock = Any()

    fun describe(): String {
        val sb = StringBuilder()
        for ((key, value) in listeners) {
            sb.append("$key->$value  ")
        }
        return sb.toString()
    }

    fun dispatchIncome(totalIncome: String, curIncome: String) {
        for ((_, value) in listeners) {
            value.onIncomeUpdate(totalIncome, curIncome)
        }
    }

    fun register(listener: IncomeEventListener) {
        listeners[listener.hashCode().toString()] = listener
    }

    fun unregister(className: String) {
        listeners.remove(className)
    }

    interface IncomeEventListener {
        fun onIncomeUpdate(totalIncome: String, curIncome: String)
    }
}
