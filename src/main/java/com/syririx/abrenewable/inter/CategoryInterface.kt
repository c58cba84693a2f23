/*
 * Contract for three operations without arguments or results, each supplied by an implementer.
 */
package com.syririx.abrenewable.inter

interface CategoryInterface {
    fun sort()
    fun alignToTop()
    fun alignToBottom()
}
