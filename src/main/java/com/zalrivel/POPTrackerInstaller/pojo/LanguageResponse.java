/*
 * Carries the labels the server returns for the installer's language, one String per key. Gson
 * fills each field from the JSON key named in its @SerializedName, and the getters hand the values
 * back as they came. There are no setters, so a value is set only when a reply is read. The keys
 * come in four runs: string_3 alone, string_91 through string_253, string_720 and string_721, and
 * string_773 and string_774. A key missing from the reply leaves its field null, and Gson passes
 * over any JSON key not listed here.
 */
package com.zalrivel.POPTrackerInstaller.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The labels of the installer's language, under the keys of Constants.STRING_*.
 */
public class LanguageResponse {

    /**
     * The only key below string_91; it stands apart from the runs that follow.
     */
    @SerializedName("string_3")
    @Expose
    private String string3;
    /**
     * From here through string_253 the keys run without a gap, one field per number. Each field
     * name is its key with the underscore dropped, so "string_150" lands in string150.
     */
    @SerializedName("string_91")
    @Expose
    private String string91;
    @SerializedName("string_92")
    @Expose
    private String string92;
    @SerializedName("string_93")
    @Expose
    private String string93;
    @SerializedName("string_94")
    @Expose
    private String string94;
    @SerializedName("string_95")
    @Expose
    private String string95;
    @SerializedName("string_96")
    @Expose
    private String string96;
    @SerializedName("string_97")
    @Expose
    private String string97;
    @SerializedName("string_98")
    @Expose
    private String string98;
    @SerializedName("string_99")
    @Expose
    private String string99;
    @SerializedName("string_100")
    @Expose
    private String string100;
    @SerializedName("string_101")
    @Expose
    private String string101;
    @SerializedName("string_102")
    @Expose
    private String string102;
    @SerializedName("string_103")
    @Expose
    private String string103;
    @SerializedName("string_104")
    @Expose
    private String string104;
    @SerializedName("string_105")
    @Expose
    private String string105;
    @SerializedName("string_106")
    @Expose
    private String string106;
    @SerializedName("string_107")
    @Expose
    private String string107;
    @SerializedName("string_108")
    @Expose
    private String string108;
    @SerializedName("string_109")
    @Expose
    private String string109;
    @SerializedName("string_110")
    @Expose
    private String string110;
    @SerializedName("string_111")
    @Expose
    private String string111;
    @SerializedName("string_112")
    @Expose
    private String string112;
    @SerializedName("string_113")
    @Expose
    private String string113;
    @SerializedName("string_114")
    @Expose
    private String string114;
    @SerializedName("string_115")
    @Expose
    private String string115;
    @SerializedName("string_116")
    @Expose
    private String string116;
    @SerializedName("string_117")
    @Expose
    private String string117;
    @SerializedName("string_118")
    @Expose
    private String string118;
    @SerializedName("string_119")
    @Expose
    private String string119;
    @SerializedName("string_120")
    @Expose
    private String string120;
    @SerializedName("string_121")
    @Expose
    private String string121;
    @SerializedName("string_122")
    @Expose
    private String string122;
    @SerializedName("string_123")
    @Expose
    private String string123;
    @SerializedName("string_124")
    @Expose
    private String string124;
    @SerializedName("string_125")
    @Expose
    private String string125;
    @SerializedName("string_126")
    @Expose
    private String string126;
    @SerializedName("string_127")
    @Expose
    private String string127;
    @SerializedName("string_128")
    @Expose
    private String string128;
    @SerializedName("string_129")
    @Expose
    private String string129;
    @SerializedName("string_130")
    @Expose
    private String string130;
    @SerializedName("string_131")
    @Expose
    private String string131;
    @SerializedName("string_132")
    @Expose
    private String string132;
    @SerializedName("string_133")
    @Expose
    private String string133;
    @SerializedName("string_134")
    @Expose
    private String string134;
    @SerializedName("string_135")
    @Expose
    private String string135;
    @SerializedName("string_136")
    @Expose
    private String string136;
    @SerializedName("string_137")
    @Expose
    private String string137;
    @SerializedName("string_138")
    @Expose
    private String string138;
    @SerializedName("string_139")
    @Expose
    private String string139;
    @SerializedName("string_140")
    @Expose
    private String string140;
    @SerializedName("string_141")
    @Expose
    private String string141;
    @SerializedName("string_142")
    @Expose
    private String string142;
    @SerializedName("string_143")
    @Expose
    private String string143;
    @SerializedName("string_144")
    @Expose
    private String string144;
    @SerializedName("string_145")
    @Expose
    private String string145;
    @SerializedName("string_146")
    @Expose
    private String string146;
    @SerializedName("string_147")
    @Expose
    private String string147;
    @SerializedName("string_148")
    @Expose
    private String string148;
    @SerializedName("string_149")
    @Expose
    private String string149;
    @SerializedName("string_150")
    @Expose
    private String string150;
    @SerializedName("string_151")
    @Expose
    private String string151;
    @SerializedName("string_152")
    @Expose
    private String string152;
    @SerializedName("string_153")
    @Expose
    private String string153;
    @SerializedName("string_154")
    @Expose
    private String string154;
    @SerializedName("string_155")
    @Expose
    private String string155;
    @SerializedName("string_156")
    @Expose
    private String string156;
    @SerializedName("string_157")
    @Expose
    private String string157;
    @SerializedName("string_158")
    @Expose
    private String string158;
    @SerializedName("string_159")
    @Expose
    private String string159;
    @SerializedName("string_160")
    @Expose
    private String string160;
    @SerializedName("string_161")
    @Expose
    private String string161;
    @SerializedName("string_162")
    @Expose
    private String string162;
    @SerializedName("string_163")
    @Expose
    private String string163;
    @SerializedName("string_164")
    @Expose
    private String string164;
    @SerializedName("string_165")
    @Expose
    private String string165;
    @SerializedName("string_166")
    @Expose
    private String string166;
    @SerializedName("string_167")
    @Expose
    private String string167;
    @SerializedName("string_168")
    @Expose
    private String string168;
    @SerializedName("string_169")
    @Expose
    private String string169;
    @SerializedName("string_170")
    @Expose
    private String string170;
    @SerializedName("string_171")
    @Expose
    private String string171;
    @SerializedName("string_172")
    @Expose
    private String string172;
    @SerializedName("string_173")
    @Expose
    private String string173;
    @SerializedName("string_174")
    @Expose
    private String string174;
    @SerializedName("string_175")
    @Expose
    private String string175;
    @SerializedName("string_176")
    @Expose
    private String string176;
    @SerializedName("string_177")
    @Expose
    private String string177;
    @SerializedName("string_178")
    @Expose
    private String string178;
    @SerializedName("string_179")
    @Expose
    private String string179;
    @SerializedName("string_180")
    @Expose
    private String string180;
    @SerializedName("string_181")
    @Expose
    private String string181;
    @SerializedName("string_182")
    @Expose
    private String string182;
    @SerializedName("string_183")
    @Expose
    private String string183;
    @SerializedName("string_184")
    @Expose
    private String string184;
    @SerializedName("string_185")
    @Expose
    private String string185;
    @SerializedName("string_186")
    @Expose
    private String string186;
    @SerializedName("string_187")
    @Expose
    private String string187;
    @SerializedName("string_188")
    @Expose
    private String string188;
    @SerializedName("string_189")
    @Expose
    private String string189;
    @SerializedName("string_190")
    @Expose
    private String string190;
    @SerializedName("string_191")
    @Expose
    private String string191;
    @SerializedName("string_192")
    @Expose
    private String string192;
    @SerializedName("string_193")
    @Expose
    private String string193;
    @SerializedName("string_194")
    @Expose
    private String string194;
    @SerializedName("string_195")
    @Expose
    private String string195;
    @SerializedName("string_196")
    @Expose
    private String string196;
    @SerializedName("string_197")
    @Expose
    private String string197;
    @SerializedName("string_198")
    @Expose
    private String string198;
    @SerializedName("string_199")
    @Expose
    private String string199;
    @SerializedName("string_200")
    @Expose
    private String string200;
    @SerializedName("string_201")
    @Expose
    private String string201;
    @SerializedName("string_202")
    @Expose
    private String string202;
    @SerializedName("string_203")
    @Expose
    private String string203;
    @SerializedName("string_204")
    @Expose
    private String string204;
    @SerializedName("string_205")
    @Expose
    private String string205;
    @SerializedName("string_206")
    @Expose
    private String string206;
    @SerializedName("string_207")
    @Expose
    private String string207;
    @SerializedName("string_208")
    @Expose
    private String string208;
    @SerializedName("string_209")
    @Expose
    private String string209;
    @SerializedName("string_210")
    @Expose
    private String string210;
    @SerializedName("string_211")
    @Expose
    private String string211;
    @SerializedName("string_212")
    @Expose
    private String string212;
    @SerializedName("string_213")
    @Expose
    private String string213;
    @SerializedName("string_214")
    @Expose
    private String string214;
    @SerializedName("string_215")
    @Expose
    private String string215;
    @SerializedName("string_216")
    @Expose
    private String string216;
    @SerializedName("string_217")
    @Expose
    private String string217;
    @SerializedName("string_218")
    @Expose
    private String string218;
    @SerializedName("string_219")
    @Expose
    private String string219;
    @SerializedName("string_220")
    @Expose
    private String string220;
    @SerializedName("string_221")
    @Expose
    private String string221;
    @SerializedName("string_222")
    @Expose
    private String string222;
    @SerializedName("string_223")
    @Expose
    private String string223;
    @SerializedName("string_224")
    @Expose
    private String string224;
    @SerializedName("string_225")
    @Expose
    private String string225;
    @SerializedName("string_226")
    @Expose
    private String string226;
    @SerializedName("string_227")
    @Expose
    private String string227;
    @SerializedName("string_228")
    @Expose
    private String string228;
    @SerializedName("string_229")
    @Expose
    private String string229;
    @SerializedName("string_230")
    @Expose
    private String string230;
    @SerializedName("string_231")
    @Expose
    private String string231;
    @SerializedName("string_232")
    @Expose
    private String string232;
    @SerializedName("string_233")
    @Expose
    private String string233;
    @SerializedName("string_234")
    @Expose
    private String string234;
    @SerializedName("string_235")
    @Expose
    private String string235;
    @SerializedName("string_236")
    @Expose
    private String string236;
    @SerializedName("string_237")
    @Expose
    private String string237;
    @SerializedName("string_238")
    @Expose
    private String string238;
    @SerializedName("string_239")
    @Expose
    private String string239;
    @SerializedName("string_240")
    @Expose
    private String string240;
    @SerializedName("string_241")
    @Expose
    private String string241;
    @SerializedName("string_242")
    @Expose
    private String string242;
    @SerializedName("string_243")
    @Expose
    private String string243;
    @SerializedName("string_244")
    @Expose
    private String string244;
    @SerializedName("string_245")
    @Expose
    private String string245;
    @SerializedName("string_246")
    @Expose
    private String string246;
    @SerializedName("string_247")
    @Expose
    private String string247;
    @SerializedName("string_248")
    @Expose
    private String string248;
    @SerializedName("string_249")
    @Expose
    private String string249;
    @SerializedName("string_250")
    @Expose
    private String string250;
    @SerializedName("string_251")
    @Expose
    private String string251;
    @SerializedName("string_252")
    @Expose
    private String string252;
    @SerializedName("string_253")
    @Expose
    private String string253;
    /**
     * The next key after string_253 is string_720. Nothing in between is read, so a label the
     * server sends under, for example, string_300 is dropped.
     */
    @SerializedName("string_720")
    @Expose
    private String string720;
    @SerializedName("string_721")
    @Expose
    private String string721;
    @SerializedName("string_773")
    @Expose
    private String string773;
    @SerializedName("string_774")
    @Expose
    private String string774;

    /**
     * Each getter returns its field as Gson left it: the server's text, or null when the key was
     * absent or its value was JSON null. Code that shows a label must allow for null.
     */
    public String getString3() {
        return string3;
    }

    public String getString91() {
        return string91;
    }

    public String getString92() {
        return string92;
    }

    public String getString93() {
        return string93;
    }

    public String getString94() {
        return string94;
    }

    public String getString95() {
        return string95;
    }

    public String getString96() {
        return string96;
    }

    public String getString97() {
        return string97;
    }

    public String getString98() {
        return string98;
    }

    public String getString99() {
        return string99;
    }

    public String getString100() {
        return string100;
    }

    public String getString101() {
        return string101;
    }

    public String getString102() {
        return string102;
    }

    public String getString103() {
        return string103;
    }

    public String getString104() {
        return string104;
    }

    public String getString105() {
        return string105;
    }

    public String getString106() {
        return string106;
    }

    public String getString107() {
        return string107;
    }

    public String getString108() {
        return string108;
    }

    public String getString109() {
        return string109;
    }

    public String getString110() {
        return string110;
    }

    public String getString111() {
        return string111;
    }

    public String getString112() {
        return string112;
    }

    public String getString113() {
        return string113;
    }

    public String getString114() {
        return string114;
    }

    public String getString115() {
        return string115;
    }

    public String getString116() {
        return string116;
    }

    public String getString117() {
        return string117;
    }

    public String getString118() {
        return string118;
    }

    public String getString119() {
        return string119;
    }

    public String getString120() {
        return string120;
    }

    public String getString121() {
        return string121;
    }

    public String getString122() {
        return string122;
    }

    public String getString123() {
        return string123;
    }

    public String getString124() {
        return string124;
    }

    public String getString125() {
        return string125;
    }

    public String getString126() {
        return string126;
    }

    public String getString127() {
        return string127;
    }

    public String getString128() {
        return string128;
    }

    public String getString129() {
        return string129;
    }

    public String getString130() {
        return string130;
    }

    public String getString131() {
        return string131;
    }

    public String getString132() {
        return string132;
    }

    public String getString133() {
        return string133;
    }

    public String getString134() {
        return string134;
    }

    public String getString135() {
        return string135;
    }

    public String getString136() {
        return string136;
    }

    public String getString137() {
        return string137;
    }

    public String getString138() {
        return string138;
    }

    public String getString139() {
        return string139;
    }

    public String getString140() {
        return string140;
    }

    public String getString141() {
        return string141;
    }

    public String getString142() {
        return string142;
    }

    public String getString143() {
        return string143;
    }

    public String getString144() {
        return string144;
    }

    public String getString145() {
        return string145;
    }

    public String getString146() {
        return string146;
    }

    public String getString147() {
        return string147;
    }

    public String getString148() {
        return string148;
    }

    public String getString149() {
        return string149;
    }

    public String getString150() {
        return string150;
    }

    public String getString151() {
        return string151;
    }

    public String getString152() {
        return string152;
    }

    public String getString153() {
        return string153;
    }

    public String getString154() {
        return string154;
    }

    public String getString155() {
        return string155;
    }

    public String getString156() {
        return string156;
    }

    public String getString157() {
        return string157;
    }

    public String getString158() {
        return string158;
    }

    public String getString159() {
        return string159;
    }

    public String getString160() {
        return string160;
    }

    public String getString161() {
        return string161;
    }

    public String getString162() {
        return string162;
    }

    public String getString163() {
        return string163;
    }

    public String getString164() {
        return string164;
    }

    public String getString165() {
        return string165;
    }

    public String getString166() {
        return string166;
    }

    public String getString167() {
        return string167;
    }

    public String getString168() {
        return string168;
    }

    public String getString169() {
        return string169;
    }

    public String getString170() {
        return string170;
    }

    public String getString171() {
        return string171;
    }

    public String getString172() {
        return string172;
    }

    public String getString173() {
        return string173;
    }

    public String getString174() {
        return string174;
    }

    /**
     * The getters follow the same order as the fields, one per key, each named get plus the field
     * name; for example, key string_175 is read by getString175.
     */
    public String getString175() {
        return string175;
    }

    public String getString176() {
        return string176;
    }

    public String getString177() {
        return string177;
    }

    public String getString178() {
        return string178;
    }

    public String getString179() {
        return string179;
    }

    public String getString180() {
        return string180;
    }

    public String getString181() {
        return string181;
    }

    public String getString182() {
        return string182;
    }

    public String getString183() {
        return string183;
    }

    public String getString184() {
        return string184;
    }

    public String getString185() {
        return string185;
    }

    public String getString186() {
        return string186;
    }

    public String getString187() {
        return string187;
    }

    public String getString188() {
        return string188;
    }

    public String getString189() {
        return string189;
    }

    public String getString190() {
        return string190;
    }

    public String getString191() {
        return string191;
    }

    public String getString192() {
        return string192;
    }

    public String getString193() {
        return string193;
    }

    public String getString194() {
        return string194;
    }

    public String getString195() {
        return string195;
    }

    public String getString196() {
        return string196;
    }

    public String getString197() {
        return string197;
    }

    public String getString198() {
        return string198;
    }

    public String getString199() {
        return string199;
    }

    public String getString200() {
        return string200;
    }

    public String getString201() {
        return string201;
    }

    public String getString202() {
        return string202;
    }

    public String getString203() {
        return string203;
    }

    public String getString204() {
        return string204;
    }

    public String getString205() {
        return string205;
    }

    public String getString206() {
        return string206;
    }

    public String getString207() {
        return string207;
    }

    public String getString208() {
        return string208;
    }

    public String getString209() {
        return string209;
    }

    public String getString210() {
        return string210;
    }

    public String getString211() {
        return string211;
    }

    public String getString212() {
        return string212;
    }

    public String getString213() {
        return string213;
    }

    public String getString214() {
        return string214;
    }

    public String getString215() {
        return string215;
    }

    public String getString216() {
        return string216;
    }

    public String getString217() {
        return string217;
    }

    public String getString218() {
        return string218;
    }

    public String getString219() {
        return string219;
    }

    public String getString220() {
        return string220;
    }

    public String getString221() {
        return string221;
    }

    public String getString222() {
        return string222;
    }

    public String getString223() {
        return string223;
    }

    public String getString224() {
        return string224;
    }

    public String getString225() {
        return string225;
    }

    public String getString226() {
        return string226;
    }

    public String getString227() {
        return string227;
    }

    public String getString228() {
        return string228;
    }

    public String getString229() {
        return string229;
    }

    public String getString230() {
        return string230;
    }

    public String getString231() {
        return string231;
    }

    public String getString232() {
        return string232;
    }

    public String getString233() {
        return string233;
    }

    public String getString234() {
        return string234;
    }

    public String getString235() {
        return string235;
    }

    public String getString236() {
        return string236;
    }

    public String getString237() {
        return string237;
    }

    public String getString238() {
        return string238;
    }

    public String getString239() {
        return string239;
    }

    public String getString240() {
        return string240;
    }

    public String getString241() {
        return string241;
    }

    public String getString242() {
        return string242;
    }

    public String getString243() {
        return string243;
    }

    public String getString244() {
        return string244;
    }

    public String getString245() {
        return string245;
    }

    public String getString246() {
        return string246;
    }

    public String getString247() {
        return string247;
    }

    public String getString248() {
        return string248;
    }

    public String getString249() {
        return string249;
    }

    public String getString250() {
        return string250;
    }

    public String getString251() {
        return string251;
    }

    public String getString252() {
        return string252;
    }

    public String getString253() {
        return string253;
    }

    /**
     * The getters for the keys above 253 come after getString253, in the same order as their
     * fields.
     */
    public String getString720() {
        return string720;
    }

    public String getString721() {
        return string721;
    }

    public String getString773() {
        return string773;
    }

    /**
     * The last getter; like the rest it does no lookup and has no fallback, and returns only what
     * the reply held.
     */
    public String getString774() {
        return string774;
    }
}
