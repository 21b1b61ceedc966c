/*
 * Lists the schedule: "programa" as title, "horario" as text, and the "img_agenda" file loaded
 * from URL_IMAGE_AGENDA.
 */
package com.qualafen.appradiodesejogospel.activities;

import com.qualafen.appradiodesejogospel.Config;

public class Progamacao extends ListaPainel {
    public Progamacao() {
        super("Programação", "get_programacao", "Nenhuma programação encontrada", Config.URL_IMAGE_AGENDA, "programa", "horario", "img_agenda");
    }
}
