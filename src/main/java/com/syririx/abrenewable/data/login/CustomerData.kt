/*
 * Mutable customer record whose fields all default to empty strings.
 */
package com.syririx.abrenewable.data.login

class CustomerData {
    var id: String = ""
    var manager: String = ""
    var name = ""
    var telephone = ""
    var address = ""
    var validityAt: String = ""
}
