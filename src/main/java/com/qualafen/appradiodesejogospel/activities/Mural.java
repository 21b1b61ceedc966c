/*
 * Lists the panel's recados table: "nome" as title, "recado" as text.
 */
package com.qualafen.appradiodesejogospel.activities;

public class Mural extends ListaPainel {
    public Mural() {
        super("Mural de recados", "get_recados", "Nenhum recado encontrado", null, "nome", "recado");
    }
}
