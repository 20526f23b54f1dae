/*
 * Holds one exhibitor's text fields and its Contacto. Nothing in the class sets them; a Firebase
 * getValue fills them. Being Serializable, an instance can travel in a Bundle.
 */
package com.belmerel.expoagenda.model;

import java.io.Serializable;

public class Expositor implements Serializable {
    private String id;
    private String nombre;
    private String eslogan;
    private String logotipo;
    private String descripcion;
    private String fotografia;
    private Contacto contacto;

    /**
     * Firebase's getValue needs this no-argument constructor to build instances.
     */
    public Expositor() {
    }

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getEslogan() {
        return eslogan;
    }

    public String getLogotipo() {
        return logotipo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFotografia() {
        return fotografia;
    }

    public Contacto getContacto() {
        return contacto;
    }
}
