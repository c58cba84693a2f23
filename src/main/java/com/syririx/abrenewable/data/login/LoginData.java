/*
 * Carries the details of a logged-in account: ids, name, phone number, a customer record and two
 * lists of LoginRoles, with plain getters and setters.
 */
package com.syririx.abrenewable.data.login;

import java.util.ArrayList;

public class LoginData {
    private CustomerData customer;
    /**
     * A primitive, so it reads 0 until set; nothing here ties it to customer, so the two can
     * disagree.
     */
    private int customerId;
    private String id;
    private String name;
    /**
     * permissions and roles share the same element type and stay null until their setters run.
     */
    private ArrayList<LoginRoles> permissions;
    private ArrayList<LoginRoles> roles;
    private String telephone;

    public CustomerData getCustomer() {
        return customer;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this object; getRoles
     * behaves the same way.
     */
    public ArrayList<LoginRoles> getPermissions() {
        return permissions;
    }

    public ArrayList<LoginRoles> getRoles() {
        return roles;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setCustomer(CustomerData customer) {
        this.customer = customer;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermissions(ArrayList<LoginRoles> permissions) {
        this.permissions = permissions;
    }

    public void setRoles(ArrayList<LoginRoles> roles) {
        this.roles = roles;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
