/*
 * Holds app-wide values. These are folder paths under the public DCIM directory built once when
 * the class loads, fixed text values and codes, and many non-final static fields that act as
 * shared process-wide state. Any class can read or reassign the non-final fields, so a change made
 * in one place is seen everywhere in the process. Each new process starts again from the initial
 * values written here.
 */
package com.zalrivel.POPTrackerInstaller.utils;

import android.os.Environment;

import java.io.File;

public class Constants {

    /**
     * Folder name used by the DCIM paths below that nest inside it; changing it moves all of them.
     */
    public static final String FOLDER_NAME = "POP Tracker Installer";
    /**
     * Resolved once at class load: the File returned for DCIM is turned into text by string
     * concatenation and joined with the platform separator, giving DCIM + separator + "POP Tracker
     * Installer".
     */
    public static final String POP_FOLDER_PATH = Environment.getExternalStoragePublicDirectory (
            Environment.DIRECTORY_DCIM) + File.separator + FOLDER_NAME;

    /**
     * Places an "UnZip" folder one level inside POP_FOLDER_PATH. It repeats the same expression
     * instead of reusing POP_FOLDER_PATH, so both must be edited together if the base changes.
     */
    public static final String POP_FOLDER_PATH_OUTPUT = Environment.getExternalStoragePublicDirectory (
            Environment.DIRECTORY_DCIM) + File.separator + FOLDER_NAME+ File.separator+"UnZip";


    /**
     * Root address for network calls, written without a trailing slash.
     */
    public static final String BASE_URL = "https://api.backend.example";

    /**
     * Three connection-state labels; only their text tells them apart, so each must stay unique.
     */
    public static final String NOT_CONNECT = "NOT_CONNECT";
    public static final String CONNECT_TO_MOBILE = "MOBILE";
    public static final String CONNECT_TO_WIFI = "WIFI";
    /**
     * Process-wide flags that start false in each new process; being non-final, any class may set
     * them.
     */
    public static boolean IS_POP_TRACKER_SERVICE = false;
    public static boolean IS_POSTING_IMAGES = false;
    public static final String TAG = "POPT";
    public static final String ARRYBOTTOMSHEETMENU = "arryBottomsheetMenu";
    /**
     * Same text as the platform's connectivity-change broadcast action, so it can be matched
     * against that intent's action string.
     */
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Fixed text values. Where one is used as a storage or lookup key, changing its text stops
     * anything saved under the old text from matching.
     */
    public static final String ERROR_ARRAY = "erroreArray";
    public static final String LOGIN_PIN = "loginpin";
    public static final String ARRYPANDINGINSTALL = "arrypandinginstall";
    public static final String ARRYPANDINGINSTALLLATLONG = "arrypandinginstalllatlong";
    public static final String ARRYHISTORY = "arryhistory";
    public static final String ARRYGLAMOR = "arryglamor";
    public static final String ISSYNCON = "issyncon";
    /**
     * Unlike the final keys around them, these two can be reassigned at runtime.
     */
    public static String IS_LOGIN = "is_login";
    public static String LOGIN_RESPONSE = "login_response";
    public static final String OUTBOX_BADGE_COUNT = "outbox_badge_count";
    public static String LANGUAGE = "language";
    public static String LANGUAGECODE = "languagecode";
    public static String CALL_START_LOCATION_UPDATE = "com.start.location.update";
    /**
     * Starts false in each new process and is non-final, so other classes can toggle it.
     */
    public static boolean isSortAndFilterAnim = false;
    public static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Non-final ints starting at 80 and 65, so either can be changed at runtime without touching
     * the other.
     */
    public static int IMAGE_QUALITY = 80;
    public static int IMAGE_QUALITY_UPLOAD = 65;

    /**
     * Current selections. Each label starts at "All" and its matching _ID field below starts at
     * "0", so updating one without the other leaves a label and id that disagree.
     */
    public static String ADVERTISERS = "All";
    public static String CAMPAIGNS = "All";
    public static String MEDIAVENDOR = "All";
    public static String MEDIATYPE = "All";
    public static String MARKETS = "All";

    public static String ADVERTISERS_ID = "0";
    public static String CAMPAIGNS_ID = "0";
    public static String MEDIAVENDOR_ID = "0";
    public static String MEDIATYPE_ID = "0";
    public static String MARKETS_ID = "0";

    /**
     * Sort choice, starting as "Closest Display" and reassignable at runtime.
     */
    public static String SORTBY = "Closest Display";

    /**
     * A second, separate set of label/id pairs that start at "Select" and "0". It shares no fields
     * with the "All" set above, so changing one set leaves the other as it was.
     */
    public static String ADDNEWADVERTISERS = "Select";
    public static String ADDNEWCAMPAIGNS = "Select";
    public static String ADDNEWMEDIAVENDOR = "Select";
    public static String ADDNEWMEDIATYPE = "Select";
    public static String ADDNEWMARKETS = "Select";

    public static String ADDNEWADVERTISERS_ID = "0";
    public static String ADDNEWCAMPAIGNS_ID = "0";
    public static String ADDNEWMEDIAVENDOR_ID = "0";
    public static String ADDNEWMEDIATYPE_ID = "0";
    public static String ADDNEWMARKETS_ID = "0";

    /**
     * Five distinct, non-final text values; they stay usable as identifiers only while no two are
     * equal.
     */
    public  static String FRAG_TAG_INSTALL="Install";
    public  static String FRAG_TAG_GLAMOUR="Glamour";
    public  static String FRAG_TAG_HISTORY="History";
    public  static String FRAG_TAG_SETTINGS="Settings";
    public  static String FRAG_TAG_OUTBOX="Outbox";
    /**
     * Both start at 0, so a stored position of exactly 0,0 cannot be told apart from one never
     * assigned.
     */
    public static double curLattitude=0,curLongitude=0;

    /**
     * Start as empty strings and are non-final.
     */
    public static String INSTALL_PENDING_IMAGE_TYPE="";
    public static String INSTALL_PENDING_IMAGE_TYPE_Id="";
    public static String INSTALL_PENDING_STATUS="Pending";
    public static String SAVE_PENDING_ITEM_ARRAY="savependigitemarray";
    public static String SAVE_HISTORY_ITEM_ARRAY="savehistoryitemarray";
    public static String SAVE_GLAMOUR_ITEM_ARRAY="saveglamouritemarray";
    public static final String OUTBOX_IMG_ZIP_FILE_NAME = "POPTInstallerOutBoxImage";
    /**
     * The outbox folder sits inside the FOLDER_NAME folder, alongside UnZip.
     */
    public static final String OUTBOX_FOLDER_PATH = Environment.getExternalStoragePublicDirectory (
            Environment.DIRECTORY_DCIM) + File.separator + FOLDER_NAME+ File.separator+"OutBox";
    /**
     * Unlike the other paths, this one sits directly under DCIM, outside the FOLDER_NAME folder,
     * so removing that folder leaves this one in place.
     */
    public static final String OUTBOX_IMAGES_FOLDER_PATH =  Environment.getExternalStoragePublicDirectory (
            Environment.DIRECTORY_DCIM) + File.separator + "POPTInstallerImageBackup";

    public static String IMG_URL="imgurl";
    public static String IMG_TITLE="imgtitle";
    public static String IMG_POSITION="imgposition";
    public static  String INSTALLER_NOTES ="installernotes";
    /**
     * Start as an empty string and 0; both are non-final.
     */
    public static  String DISPLAY_NOTES ="";
    public static  int CONTACTUSERID=0;
    public static  String HISTORY_NOTES ="historynotes";
    public static  String GLAMOUR_NOTES ="glamour_notes";
    public static  String ADD_NEW_CAMPAIGN_NOTES ="add_new_campaign_notes";
    /**
     * Starts as "me" and can be reassigned.
     */
    public static  String ME_EVERYONE ="me";
    /**
     * Both start at 7 and can be reassigned independently.
     */
    public static  int DAY_GLAMOUR =7;
    public static  int DAY_HISTORY =7;

    /**
     * Two distinct labels, "strong" and "weak".
     */
    public static String STATUS_STRONG ="strong";
    public static String STATUS_WEAK ="weak";
    public static String NETWORK_WIFI_STATUS ="network_wifi_status";
    public static String NETWORK_CELLULAR_DATA_STATUS ="network_cellular_data_status";



    /**
     * Each STRING_n holds its own name in lower case; for example, STRING_3 holds "string_3".
     * Numbering is not continuous (3, then 91 to 253, 720, 721, 773, 774), so a field's number
     * says nothing about its neighbours.
     */
    public static String STRING_3 = "string_3",STRING_91="string_91",STRING_92="string_92",STRING_93="string_93";
    public static String STRING_94 = "string_94",STRING_95="string_95",STRING_96="string_96",STRING_97="string_97";
    public static String STRING_98 = "string_98",STRING_99="string_99",STRING_100="string_100",STRING_101="string_101";
    public static String STRING_102 = "string_102",STRING_103="string_103",STRING_104="string_104",STRING_105="string_105";
    public static String STRING_106 = "string_106",STRING_107="string_107",STRING_108="string_108",STRING_109="string_109";
    public static String STRING_110 = "string_110",STRING_111="string_111",STRING_112="string_112",STRING_113="string_113";
    public static String STRING_114 = "string_114",STRING_115="string_115",STRING_116="string_116",STRING_117="string_117";
    public static String STRING_118 = "string_118",STRING_119="string_119",STRING_120="string_120",STRING_121="string_121";
    public static String STRING_122 = "string_122",STRING_123="string_123",STRING_124="string_124",STRING_125="string_125";
    public static String STRING_126 = "string_126",STRING_127="string_127",STRING_128="string_128",STRING_129="string_129";
    public static String STRING_130 = "string_130",STRING_131="string_131",STRING_132="string_132",STRING_133="string_133";
    public static String STRING_134 = "string_134",STRING_135="string_135",STRING_136="string_136",STRING_137="string_137";
    public static String STRING_138 = "string_138",STRING_139="string_139",STRING_140="string_140",STRING_141="string_141";
    public static String STRING_142 = "string_142",STRING_143="string_143",STRING_144="string_144",STRING_145="string_145";
    public static String STRING_146 = "string_146",STRING_147="string_147",STRING_148="string_148",STRING_149="string_149";
    public static String STRING_150 = "string_150",STRING_151="string_151",STRING_152="string_152",STRING_153="string_153";
    public static String STRING_154 = "string_154",STRING_155="string_155",STRING_156="string_156",STRING_157="string_157";
    public static String STRING_158 = "string_158",STRING_159="string_159",STRING_160="string_160",STRING_161="string_161";
    public static String STRING_162 = "string_162",STRING_163="string_163",STRING_164="string_164",STRING_165="string_165";
    public static String STRING_166 = "string_166",STRING_167="string_167",STRING_168="string_168",STRING_169="string_169";
    public static String STRING_170 = "string_170",STRING_171="string_171",STRING_172="string_172",STRING_173="string_173";
    public static String STRING_174 = "string_174",STRING_175="string_175",STRING_176="string_176",STRING_177="string_177";
    public static String STRING_178 = "string_178",STRING_179="string_179",STRING_180="string_180",STRING_181="string_181";
    public static String STRING_182 = "string_182",STRING_183="string_183",STRING_184="string_184",STRING_185="string_185";
    public static String STRING_186 = "string_186",STRING_187="string_187",STRING_188="string_188",STRING_189="string_189";
    public static String STRING_190 = "string_190",STRING_191="string_191",STRING_192="string_192",STRING_193="string_193";
    public static String STRING_194 = "string_194",STRING_195="string_195",STRING_196="string_196",STRING_197="string_197";
    public static String STRING_198 = "string_198",STRING_199="string_199",STRING_200="string_200",STRING_201="string_201";
    public static String STRING_202 = "string_202",STRING_203="string_203",STRING_204="string_204";
    public static String STRING_205 = "string_205",STRING_206="string_206",STRING_207="string_207";
    public static String STRING_208 = "string_208",STRING_209="string_209",STRING_210="string_210";
    public static String STRING_211 = "string_211",STRING_212="string_212",STRING_213="string_213";
    public static String STRING_214 = "string_214",STRING_215="string_215",STRING_216="string_216";
    public static String STRING_217 = "string_217",STRING_218="string_218",STRING_219="string_219";
    public static String STRING_220 = "string_220",STRING_221="string_221",STRING_222="string_222";
    public static String STRING_223 = "string_223",STRING_224="string_224",STRING_225="string_225";
    public static String STRING_226 = "string_226",STRING_227="string_227",STRING_228="string_228";
    public static String STRING_229 = "string_229",STRING_230="string_230",STRING_231="string_231";
    public static String STRING_232 = "string_232",STRING_233="string_233";
    public static String STRING_234 = "string_234",STRING_235="string_235",STRING_236="string_236";
    public static String STRING_237 = "string_237",STRING_238="string_238",STRING_239="string_239";
    public static String STRING_240 = "string_240",STRING_241="string_241",STRING_242="string_242";
    public static String STRING_243 = "string_243",STRING_244="string_244",STRING_245="string_245";
    public static String STRING_246 = "string_246",STRING_247="string_247",STRING_248="string_248";
    public static String STRING_249 = "string_249",STRING_250="string_250",STRING_251="string_251";
    /**
     * STRING_720 and STRING_721 share this line with 252 and 253 but break the numeric run.
     */
    public static String STRING_252 = "string_252",STRING_253="string_253",STRING_720="string_720",STRING_721="string_721";

    /**
     * Last pair, following the same pattern of the field name in lower case.
     */
    public static String STRING_773 = "string_773",STRING_774="string_774";


}
