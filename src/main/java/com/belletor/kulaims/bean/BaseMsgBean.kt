/*
 * Empty open base type that text and file message payloads extend.
 */
package com.belletor.kulaims.bean

open class BaseMsgBean
