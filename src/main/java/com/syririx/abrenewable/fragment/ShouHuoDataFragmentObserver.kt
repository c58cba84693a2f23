package com.syririx.abrenewable.fragment

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer so that two wrappers around the same function count as
 * equal.
 */
private class ShouHuoDataFragmentObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality uses the wrapped function, so an observer can be removed with a new wrapper around
     * the same lambda.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * The hash comes from the same function as equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
