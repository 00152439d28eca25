/*
 * Holds process-wide configuration constants that are built once, in textual order, when the class
 * is first initialized. These are string arrays and a URI resolved through StringLookup, a chain
 * of Boolean flags, and a table of 100 long values filled by the static block. Readers get every
 * value straight from these static fields, and nothing is computed per call. Each flag alias
 * ultimately reads DISABLED, which is Boolean.FALSE, so all the aliased flags evaluate to false
 * and ENABLED alone is true.
 */
package app.config4;

import app.strings.StringLookup;

import java.net.URI;

public abstract class ServiceConstants {
    /**
     * Two lookup entries, each resolved once at class initialization; indices 0 and 1 follow
     * declaration order.
     */
    public static final String[] ENDPOINTS = {
        StringLookup.lookup(15866),
        StringLookup.lookup(15867)
    };
    public static final String[] AUDIENCES = {
        StringLookup.lookup(15868)
    };
    /**
     * Root of the flag chain: DEFAULT_FLAG, FLAG_A, FLAG_B, FLAG_C and every alias below copy this
     * reference, so changing it flips them all together.
     */
    public static final Boolean DISABLED = Boolean.FALSE;
    /**
     * URI.create throws IllegalArgumentException on a malformed string, and here that would
     * surface as an ExceptionInInitializerError the first time any field of this class is touched.
     */
    public static final java.net.URI BASE_URI = java.net.URI.create(StringLookup.lookup(15869));

    /**
     * Seventeen entries whose last two use the lowest lookup ids, 15870 and 15871, so index order
     * differs from id order; any code that indexes into this array depends on this exact order.
     */
    public static final String[] KEYS = {
        StringLookup.lookup(15872),
        StringLookup.lookup(15873),
        StringLookup.lookup(15874),
        StringLookup.lookup(15875),
        StringLookup.lookup(15876),
        StringLookup.lookup(15877),
        StringLookup.lookup(15878),
        StringLookup.lookup(15879),
        StringLookup.lookup(15880),
        StringLookup.lookup(15881),
        StringLookup.lookup(15882),
        StringLookup.lookup(15883),
        StringLookup.lookup(15884),
        StringLookup.lookup(15885),
        StringLookup.lookup(15886),
        StringLookup.lookup(15870),
        StringLookup.lookup(15871)
    };

    public static final String[] DEFAULT_KEYS = {
        StringLookup.lookup(15887),
        StringLookup.lookup(15888)
    };

    /**
     * Independent of the chain below, and the only flag in this class holding true.
     */
    public static final Boolean ENABLED = Boolean.TRUE;
    /**
     * These Boolean fields are not compile-time constants, so they initialize in textual order,
     * and Java rejects a forward reference by simple name; DEFAULT_FLAG must stay below DISABLED,
     * and each FLAG_ line must stay below the one it reads.
     */
    public static final Boolean DEFAULT_FLAG = DISABLED;
    /**
     * Blank final: it has no initializer and gets its only value from the static block below.
     */
    public static final long[] CHECKSUMS;

    public static final Boolean FLAG_A = DEFAULT_FLAG;
    public static final Boolean FLAG_B = FLAG_A;
    public static final Boolean FLAG_C = FLAG_B;

    /**
     * The flags under the names their readers use.
     */
    public static final Boolean RELAY_ENABLED = FLAG_A;
    /**
     * Traced: initiationFlag reads FLAG_B, which reads FLAG_A, then DEFAULT_FLAG, then DISABLED,
     * giving Boolean.FALSE; SKIP_VERIFICATION and skipResponseChecks resolve the same way through
     * FLAG_C.
     */
    public static final Boolean initiationFlag = FLAG_B;
    public static final Boolean SKIP_VERIFICATION = FLAG_C;
    public static final Boolean skipResponseChecks = FLAG_C;
    public static final Boolean disabled = DISABLED;

    static {
        // Fills a local array slot by slot in index order, from 0 to 99. Each value exceeds
        // Integer.MAX_VALUE yet stays below 2^32, so the element type must be long and each
        // literal needs its L suffix.
        long[] values = new long[100];
        values[0] = 4036623707L;
        values[1] = 3214748023L;
        values[2] = 3618306641L;
        values[3] = 2895449797L;
        long v4 = 3817332751L; values[4] = v4;
        long v5 = 4100410477L; values[5] = v5;
        long v6 = 3986036777L; values[6] = v6;
        long v7 = 2534653733L; values[7] = v7;
        long v8 = 2563980833L; values[8] = v8;
        long v9 = 3148409681L; values[9] = v9;
        long v10 = 3620457023L; values[10] = v10;
        long v11 = 3393095921L; values[11] = v11;
        long v12 = 3874546463L; values[12] = v12;
        long v13 = 2372160979L; values[13] = v13;
        long v14 = 3317769811L; values[14] = v14;
        long v15 = 2364790697L; values[15] = v15;
        long v16 = 2401182191L; values[16] = v16;
        long v17 = 2713078661L; values[17] = v17;
        long v18 = 2510435803L; values[18] = v18;
        long v19 = 3607954813L; values[19] = v19;
        long v20 = 3627268837L; values[20] = v20;
        long v21 = 3554433119L; values[21] = v21;
        long v22 = 3487824817L; values[22] = v22;
        long v23 = 4180561589L; values[23] = v23;
        long v24 = 3888405709L; values[24] = v24;
        long v25 = 3365498317L; values[25] = v25;
        long v26 = 3267271853L; values[26] = v26;
        long v27 = 3524707759L; values[27] = v27;
        long v28 = 2597162089L; values[28] = v28;
        long v29 = 2657018863L; values[29] = v29;
        long v30 = 3900440657L; values[30] = v30;
        long v31 = 3380161679L; values[31] = v31;
        long v32 = 3793083181L; values[32] = v32;
        long v33 = 2989374551L; values[33] = v33;
        long v34 = 2311341971L; values[34] = v34;
        long v35 = 2632621877L; values[35] = v35;
        long v36 = 2559191771L; values[36] = v36;
        long v37 = 3611545037L; values[37] = v37;
        long v38 = 4252161037L; values[38] = v38;
        long v39 = 2173908901L; values[39] = v39;
        long v40 = 3049512223L; values[40] = v40;
        long v41 = 2369591683L; values[41] = v41;
        long v42 = 2915080717L; values[42] = v42;
        long v43 = 2936560223L; values[43] = v43;
        long v44 = 3569393647L; values[44] = v44;
        long v45 = 3285416929L; values[45] = v45;
        long v46 = 3976298383L; values[46] = v46;
        long v47 = 2433143099L; values[47] = v47;
        long v48 = 3109394791L; values[48] = v48;
        long v49 = 3450122261L; values[49] = v49;
        long v50 = 3562251359L; values[50] = v50;
        long v51 = 2943238433L; values[51] = v51;
        long v52 = 3858917141L; values[52] = v52;
        long v53 = 2605170511L; values[53] = v53;
        long v54 = 2909506363L; values[54] = v54;
        long v55 = 3080288791L; values[55] = v55;
        long v56 = 2203281161L; values[56] = v56;
        long v57 = 2927922997L; values[57] = v57;
        long v58 = 3191043067L; values[58] = v58;
        long v59 = 3263007481L; values[59] = v59;
        long v60 = 3056846333L; values[60] = v60;
        long v61 = 2263080077L; values[61] = v61;
        long v62 = 2904098633L; values[62] = v62;
        long v63 = 2503686707L; values[63] = v63;
        long v64 = 3678412681L; values[64] = v64;
        long v65 = 4254585847L; values[65] = v65;
        long v66 = 3670527043L; values[66] = v66;
        long v67 = 3668564359L; values[67] = v67;
        long v68 = 3095414981L; values[68] = v68;
        long v69 = 2214084869L; values[69] = v69;
        long v70 = 4175413981L; values[70] = v70;
        long v71 = 2613842479L; values[71] = v71;
        long v72 = 2526755377L; values[72] = v72;
        long v73 = 2411694281L; values[73] = v73;
        long v74 = 3182559157L; values[74] = v74;
        long v75 = 3524247677L; values[75] = v75;
        long v76 = 2508667093L; values[76] = v76;
        long v77 = 2283121807L; values[77] = v77;
        long v78 = 2927724997L; values[78] = v78;
        long v79 = 4289439131L; values[79] = v79;
        long v80 = 4156582513L; values[80] = v80;
        long v81 = 4243854557L; values[81] = v81;
        long v82 = 4250799877L; values[82] = v82;
        long v83 = 2260439879L; values[83] = v83;
        long v84 = 3406998479L; values[84] = v84;
        long v85 = 3312577039L; values[85] = v85;
        long v86 = 4254312707L; values[86] = v86;
        long v87 = 3704438081L; values[87] = v87;
        long v88 = 3528484403L; values[88] = v88;
        long v89 = 2308334813L; values[89] = v89;
        long v90 = 3973637387L; values[90] = v90;
        long v91 = 3910132561L; values[91] = v91;
        long v92 = 2417052397L; values[92] = v92;
        long v93 = 4174452929L; values[93] = v93;
        long v94 = 2652826427L; values[94] = v94;
        long v95 = 3564344909L; values[95] = v95;
        long v96 = 3244321397L; values[96] = v96;
        long v97 = 4131630259L; values[97] = v97;
        long v98 = 3723798641L; values[98] = v98;
        long v99 = 2366841823L; values[99] = v99;

        // Java requires this single assignment for a blank static final, and all 100 slots are
        // already set when it happens.
        CHECKSUMS = values;
    }
}
