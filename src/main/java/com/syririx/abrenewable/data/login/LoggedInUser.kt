package com.syririx.abrenewable.data.login

/**
 * Login response envelope; data holds the user when code is 0.
 */
class LoggedInUser {
    /**
     * Stays 0 when the response has no code field, which reads the same as success.
     */
    var code = 0
    var msg = ""
    var data: LoginData? = null
}
