package com.qualafen.appradiodesejogospel;

/**
 * Build-time switches and links used across the app. The booleans are final constants, but the URL
 * strings further down are not final, so code can replace them while the app runs.
 */
@SuppressWarnings("ALL")
public class Config {
    /********************************************************************************************************/
    /********************************** Configurações  Geral ************************************************/
    /********************************************************************************************************/
    public static final boolean ENABLE_ADMIN_PANEL = true; // enable admin panel
    public static final String ADMIN_PANEL_URL = "http://panel.example/painel21/"; // admin panel url
    public static final int SPLASH_SCREEN_DURATION = 3000; // duration in milliseconds, during which splash screen will be shown
    public static final boolean ENABLE_AUTO_PLAY = true; // enable it to start streaming as soon as app is opened


    /********************************************************************************************************/
    /********************************** Configurações Volume da Radio ***********************************************/
    /********************************************************************************************************/
    public static final boolean ENABLE_VOLUME_BAR = false; // enable volume bar on the main screen
    public static final int DEFAULT_VOLUME = 8; // default media volume


    /********************************************************************************************************/
    /********************************** Configurar Opções de Arte Álbum **************************************/
    /********************************************************************************************************/
    public static final boolean ENABLE_ALBUM_ART = true; // enable is if you want to show station logo
    public static final int ALBUM_ART_BORDER_WIDTH = 0; // set the station logo border width to zero if you don't want to show a border around album art
    public static final int ALBUM_ART_CORNER_RADIUS = 30; // set this value to increase the value of border radius and make your album art appear circular
    public static final boolean ENABLE_CIRCULAR_IMAGE_PADRAO = true; // disable this if you want to use square images instead of (rounded from corner) images
    public static final boolean ENABLE_CIRCULAR_IMAGE_ALBUM_ART = true; // disable this if you want to use square images instead of (rounded from corner) images
    public static final boolean ENABLE_CIRCULAR_IMAGE_PROGAMACAO = true; // disable this if you want to use square images instead of (rounded from corner) images

    /********************************************************************************************************/
    /************************************ Configurações de Anúncios do Admob *********************************/
    /********************************************************************************************************/
    public static final boolean ENABLE_ADMOB_BANNER = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_LOAD = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_DRAWER_SELECTION = false;
    public static final boolean ENABLE_ADMOB_INTERSTITIAL_ON_PLAY = false;
    /**
     * 3 means the ad appears on the 3rd, 6th, 9th press, and so on.
     */
    public static final int ADMOB_INTERSTITIAL_ON_PLAY_INTERVAL = 3; // show interstitial ad after every 3 times play button is pressed


    /********************************************************************************************************/
    /************************************ Configurar Mídia Social *******************************************/
    /********************************************************************************************************/
    public static final String RADIO_STREAM_URL = "http://";
    public static final boolean EXIBIR_BT_FACEBBOK = true;
    public static final boolean EXIBIR_BT_TWITTER = true;
    public static final boolean EXIBIR_BT_INSTAGRAM = true;
    public static final boolean EXIBIR_BT_TV = false;
    public static final boolean EXIBIR_BT_YOUTUBE = true;
    public static final boolean EXIBIR_BT_SITE = false;
    public static final boolean EXIBIR_BT_WHATSAPP = false;
    public static final boolean EXIBIR_BT_PROGAMACAO = false;
    public static final boolean EXIBIR_BT_NOTICIAS = false;
    public static final boolean EXIBIR_BT_MURAL = false;


    /********************************************************************************************************/
    /************************************* Configurações de Menu de gaveta do aplicativo ***********************/
    /********************************************************************************************************/

    public static final boolean EXIBIR_FACEBOOK = false;
    public static final boolean EXIBIR_TWITTER = false;
    public static final boolean EXIBIR_INSTAGRAM = false;
    public static final boolean EXIBIR_TV_MENU = false;
    public static final boolean EXIBIR_SITE_MENU = false;
    public static final boolean EXIBIR_WHATSAPP = false;
    public static final boolean EXIBIR_PROGRAMACAO = false;
    public static final boolean EXIBIR_EQUIPE = false;
    public static final boolean EXIBIR_NOTICIAS = false;
    public static final boolean EXIBIR_RECADOS = false;
    public static final boolean EXIBIR_PROMOCOES = false;


    /**
     * These links are deliberately not final. MainActivity overwrites SITE_URL when the panel menu
     * response has site_status "true", and every later read sees the new value.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/";
    public static String TWITTER_URL = "https://twitter.com";
    public static String INSTAGRAM_URL = "https://www.instagram.com/";

    public static String YOUTUBE_URL = "http://";
    /**
     * This is the fallback for the site drawer item. It stays in use when the menu request fails,
     * site_status is not "true", or the response has no site_link.
     */
    public static String SITE_URL = "https://www.google.com/";
    /**
     * Opened through Intent.ACTION_VIEW, not inside ActivitySite, so the device needs an app that
     * handles this link.
     */
    public static String WHATSAPP_URL = "http://api.whatsapp.com/send?1=pt_BR&phone=+5599999999999";
    public static String TV_URL = "http://";

    /**
     * Loaded in ActivitySite from the drawer's privacy item.
     */
    public static String POLITICA_URL = "http://www.panel.example/privacidade/";



    /********************************************************************************************************/
    /************************************** Configurações *************************************************/
    /********************************************************************************************************/

    public static final String URL_IMAGE_AGENDA = "http://panel.example/painel21/upload/img_agenda/";
    public static final String URL_IMAGE_EQUIPE = "http://panel.example/painel21/upload/img_equipe/";


}
