package com.syririx.abrenewable.data.login

/**
 * One role or permission of the logged-in user, e.g. "admin" or "receipt".
 */
class LoginRoles {
    /**
     * Null when the role entry has no code field.
     */
    var code: String? = null
}
