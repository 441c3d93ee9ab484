/*
 * Declares an empty marker interface; implementing it requires no members.
 */
package com.valmeren.base.base

interface BasePresenter
