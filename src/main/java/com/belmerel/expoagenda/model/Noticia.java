/*
 * Describes a news item with title, body, display date and photo file name, read only through
 * getters. The news list and detail screens show these fields, and the photo name is used to fetch
 * the picture.
 */
package com.belmerel.expoagenda.model;

import java.io.Serializable;

/**
 * A news item; fotografia is the file name in the "noticias" storage folder. Serializable so it can
 * go in an Intent extra.
 */
public class Noticia implements Serializable {
    private String titulo;
    private String cuerpo;
    /**
     * Kept as display text and shown exactly as stored, not parsed.
     */
    private String fecha;
    private String fotografia;

    /**
     * Firebase snapshot mapping needs a public no-argument constructor to build instances.
     */
    public Noticia() {
    }

    public String getTitulo() {
        return titulo;
    }

    public String getCuerpo() {
        return cuerpo;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFotografia() {
        return fotografia;
    }
}
