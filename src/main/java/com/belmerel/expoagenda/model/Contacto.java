/*
 * Holds a contact's details as nine plain strings (person, email, phone, web, address, postal code
 * field cp, town, province, country) that are read only through the getters. No setters or other
 * constructors are declared, so the values come only from whatever fills the private fields after
 * the no-argument constructor runs. Any field missing from the stored record stays null, and
 * callers get that null back unchanged.
 */
package com.belmerel.expoagenda.model;

import java.io.Serializable;

/**
 * Contact data of an exhibitor or of the fair. Serializable because it travels inside them.
 */
public class Contacto implements Serializable {
    private String persona;
    private String email;
    private String telefono;
    private String web;
    private String direccion;
    private String cp;
    private String poblacion;
    private String provincia;
    private String pais;

    /**
     * Firebase snapshot mapping needs a public no-argument constructor to build instances.
     */
    public Contacto() {
    }

    public String getPersona() {
        return persona;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getWeb() {
        return web;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getCp() {
        return cp;
    }

    public String getPoblacion() {
        return poblacion;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getPais() {
        return pais;
    }
}
