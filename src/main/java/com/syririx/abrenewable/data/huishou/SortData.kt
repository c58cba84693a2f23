/*
 * Immutable triple of an id, a name and a sort value.
 */
package com.syririx.abrenewable.data.huishou

class SortData(val id: String, val name: String, val sort: Int)
