/*
 * Holds one team member as plain strings with getters and setters: a name, a programme, a
 * description, three link URLs that EquipeRvAdapter opens on click, and img_equipe. No field is
 * checked or given a default, so any of them may be null.
 */
package com.qualafen.appradiodesejogospel.models;

public class EquipeModel {
    private String nome;
    private String programa;
    private String facebook;
    private String instagram;
    private String whatsapp;
    private String descricao;
    /**
     * Only the file name, which EquipeRvAdapter puts after URL_IMAGE_EQUIPE.
     */
    private String img_equipe;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getImg_equipe() {
        return img_equipe;
    }

    public void setImg_equipe(String img_equipe) {
        this.img_equipe = img_equipe;
    }
}
