/*
 * Lists the panel's promotions table: "titulo" as title, "descricao" as text, no image.
 */
package com.qualafen.appradiodesejogospel.activities;

public class Promocoes extends ListaPainel {
    public Promocoes() {
        super("Promoções", "get_promocoes", "Nenhuma promoção encontrada", null, "titulo", "descricao");
    }
}
