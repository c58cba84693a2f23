/*
 * Response wrapper with a code that defaults to -1, a msg, and a list of per-warehouse amounts,
 * each pointing at a Warehouse.
 */
package com.syririx.abrenewable.data.kucun

import com.syririx.abrenewable.data.orderList.Warehouse

import java.util.ArrayList

class WarehouseResult {
    var code = -1
    var msg: String = ""
    var data: ArrayList<WareHouseData>? = null

    class WareHouseData{
        var warehouseId = 0
        var amount = 0.0
        var warehouse : Warehouse? = null
    }
    class WareHouse{
        var id = 0
        var name= ""
    }
}
