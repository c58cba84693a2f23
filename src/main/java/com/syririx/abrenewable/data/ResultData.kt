/*
 * Holds a message and an integer code, starting empty and zero.
 */
package com.syririx.abrenewable.data

class ResultData {
    var msg = ""
    var code = 0
}
