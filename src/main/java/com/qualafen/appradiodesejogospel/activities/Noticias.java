/*
 * Lists the panel's news table: "titulo" as title, "descricao" as text, no image.
 */
package com.qualafen.appradiodesejogospel.activities;

public class Noticias extends ListaPainel {
    public Noticias() {
        super("Notícias", "get_noticias", "Nenhuma notícia encontrada", null, "titulo", "descricao");
    }
}
