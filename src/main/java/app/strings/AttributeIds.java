/*
 * Static holder of 452 int fields and 47 int arrays that cannot be instantiated from outside. The
 * first read of any field initializes the class, which runs the static block: it first calls
 * StringDecoder.load with this class and 70, then assigns every attrSet array in order. The
 * attrIndex fields get no value in this class, so they keep Java's default 0 unless something else
 * writes them. All fields are public and non-final, so any code can replace a value or an array,
 * or change an array's elements, and every reader then sees the change.
 */
package app.strings;

public final class AttributeIds {
    /**
     * attrIndex001 through attrIndex452 all share one shape, public static int with no initializer
     * here, and only the number in the name tells them apart.
     */
    public static int attrIndex001;
    public static int attrIndex002;
    public static int attrIndex003;
    public static int attrIndex004;
    public static int attrIndex005;
    public static int attrIndex006;
    public static int attrIndex007;
    public static int attrIndex008;
    public static int attrIndex009;
    public static int attrIndex010;
    public static int attrIndex011;
    public static int attrIndex012;
    public static int attrIndex013;
    public static int attrIndex014;
    public static int attrIndex015;
    public static int attrIndex016;
    public static int attrIndex017;
    public static int attrIndex018;
    public static int attrIndex019;
    public static int attrIndex020;
    public static int attrIndex021;
    public static int attrIndex022;
    public static int attrIndex023;
    public static int attrIndex024;
    public static int attrIndex025;
    public static int attrIndex026;
    public static int attrIndex027;
    public static int attrIndex028;
    public static int attrIndex029;
    public static int attrIndex030;
    public static int attrIndex031;
    public static int attrIndex032;
    public static int attrIndex033;
    public static int attrIndex034;
    public static int attrIndex035;
    public static int attrIndex036;
    public static int attrIndex037;
    public static int attrIndex038;
    public static int attrIndex039;
    public static int attrIndex040;
    public static int attrIndex041;
    public static int attrIndex042;
    public static int attrIndex043;
    public static int attrIndex044;
    public static int attrIndex045;
    public static int attrIndex046;
    public static int attrIndex047;
    public static int attrIndex048;
    public static int attrIndex049;
    public static int attrIndex050;
    public static int attrIndex051;
    public static int attrIndex052;
    public static int attrIndex053;
    public static int attrIndex054;
    public static int attrIndex055;
    public static int attrIndex056;
    public static int attrIndex057;
    public static int attrIndex058;
    public static int attrIndex059;
    public static int attrIndex060;
    public static int attrIndex061;
    public static int attrIndex062;
    public static int attrIndex063;
    public static int attrIndex064;
    public static int attrIndex065;
    public static int attrIndex066;
    public static int attrIndex067;
    public static int attrIndex068;
    public static int attrIndex069;
    public static int attrIndex070;
    public static int attrIndex071;
    public static int attrIndex072;
    public static int attrIndex073;
    public static int attrIndex074;
    public static int attrIndex075;
    public static int attrIndex076;
    public static int attrIndex077;
    public static int attrIndex078;
    public static int attrIndex079;
    public static int attrIndex080;
    public static int attrIndex081;
    public static int attrIndex082;
    public static int attrIndex083;
    public static int attrIndex084;
    public static int attrIndex085;
    public static int attrIndex086;
    public static int attrIndex087;
    public static int attrIndex088;
    public static int attrIndex089;
    public static int attrIndex090;
    public static int attrIndex091;
    public static int attrIndex092;
    public static int attrIndex093;
    public static int attrIndex094;
    public static int attrIndex095;
    public static int attrIndex096;
    public static int attrIndex097;
    public static int attrIndex098;
    public static int attrIndex099;
    public static int attrIndex100;
    public static int attrIndex101;
    public static int attrIndex102;
    public static int attrIndex103;
    public static int attrIndex104;
    public static int attrIndex105;
    public static int attrIndex106;
    public static int attrIndex107;
    public static int attrIndex108;
    public static int attrIndex109;
    public static int attrIndex110;
    public static int attrIndex111;
    public static int attrIndex112;
    public static int attrIndex113;
    public static int attrIndex114;
    public static int attrIndex115;
    public static int attrIndex116;
    public static int attrIndex117;
    public static int attrIndex118;
    public static int attrIndex119;
    public static int attrIndex120;
    public static int attrIndex121;
    public static int attrIndex122;
    public static int attrIndex123;
    public static int attrIndex124;
    public static int attrIndex125;
    public static int attrIndex126;
    public static int attrIndex127;
    public static int attrIndex128;
    public static int attrIndex129;
    public static int attrIndex130;
    public static int attrIndex131;
    public static int attrIndex132;
    public static int attrIndex133;
    public static int attrIndex134;
    public static int attrIndex135;
    public static int attrIndex136;
    public static int attrIndex137;
    public static int attrIndex138;
    public static int attrIndex139;
    public static int attrIndex140;
    public static int attrIndex141;
    public static int attrIndex142;
    public static int attrIndex143;
    public static int attrIndex144;
    public static int attrIndex145;
    public static int attrIndex146;
    public static int attrIndex147;
    public static int attrIndex148;
    public static int attrIndex149;
    public static int attrIndex150;
    public static int attrIndex151;
    public static int attrIndex152;
    public static int attrIndex153;
    public static int attrIndex154;
    public static int attrIndex155;
    public static int attrIndex156;
    public static int attrIndex157;
    public static int attrIndex158;
    public static int attrIndex159;
    public static int attrIndex160;
    public static int attrIndex161;
    public static int attrIndex162;
    public static int attrIndex163;
    public static int attrIndex164;
    public static int attrIndex165;
    public static int attrIndex166;
    public static int attrIndex167;
    public static int attrIndex168;
    public static int attrIndex169;
    public static int attrIndex170;
    public static int attrIndex171;
    public static int attrIndex172;
    public static int attrIndex173;
    public static int attrIndex174;
    public static int attrIndex175;
    public static int attrIndex176;
    public static int attrIndex177;
    public static int attrIndex178;
    public static int attrIndex179;
    public static int attrIndex180;
    public static int attrIndex181;
    public static int attrIndex182;
    public static int attrIndex183;
    public static int attrIndex184;
    public static int attrIndex185;
    public static int attrIndex186;
    public static int attrIndex187;
    public static int attrIndex188;
    public static int attrIndex189;
    public static int attrIndex190;
    public static int attrIndex191;
    public static int attrIndex192;
    public static int attrIndex193;
    public static int attrIndex194;
    public static int attrIndex195;
    public static int attrIndex196;
    public static int attrIndex197;
    public static int attrIndex198;
    public static int attrIndex199;
    public static int attrIndex200;
    public static int attrIndex201;
    public static int attrIndex202;
    public static int attrIndex203;
    public static int attrIndex204;
    public static int attrIndex205;
    public static int attrIndex206;
    public static int attrIndex207;
    public static int attrIndex208;
    public static int attrIndex209;
    public static int attrIndex210;
    public static int attrIndex211;
    public static int attrIndex212;
    public static int attrIndex213;
    public static int attrIndex214;
    public static int attrIndex215;
    public static int attrIndex216;
    public static int attrIndex217;
    public static int attrIndex218;
    public static int attrIndex219;
    public static int attrIndex220;
    public static int attrIndex221;
    public static int attrIndex222;
    public static int attrIndex223;
    public static int attrIndex224;
    public static int attrIndex225;
    public static int attrIndex226;
    public static int attrIndex227;
    public static int attrIndex228;
    public static int attrIndex229;
    public static int attrIndex230;
    public static int attrIndex231;
    public static int attrIndex232;
    public static int attrIndex233;
    public static int attrIndex234;
    public static int attrIndex235;
    public static int attrIndex236;
    public static int attrIndex237;
    public static int attrIndex238;
    public static int attrIndex239;
    public static int attrIndex240;
    public static int attrIndex241;
    public static int attrIndex242;
    public static int attrIndex243;
    public static int attrIndex244;
    public static int attrIndex245;
    public static int attrIndex246;
    public static int attrIndex247;
    public static int attrIndex248;
    public static int attrIndex249;
    public static int attrIndex250;
    public static int attrIndex251;
    public static int attrIndex252;
    public static int attrIndex253;
    public static int attrIndex254;
    public static int attrIndex255;
    public static int attrIndex256;
    public static int attrIndex257;
    public static int attrIndex258;
    public static int attrIndex259;
    public static int attrIndex260;
    public static int attrIndex261;
    public static int attrIndex262;
    public static int attrIndex263;
    public static int attrIndex264;
    public static int attrIndex265;
    public static int attrIndex266;
    public static int attrIndex267;
    public static int attrIndex268;
    public static int attrIndex269;
    public static int attrIndex270;
    public static int attrIndex271;
    public static int attrIndex272;
    public static int attrIndex273;
    public static int attrIndex274;
    public static int attrIndex275;
    public static int attrIndex276;
    public static int attrIndex277;
    public static int attrIndex278;
    public static int attrIndex279;
    public static int attrIndex280;
    public static int attrIndex281;
    public static int attrIndex282;
    public static int attrIndex283;
    public static int attrIndex284;
    public static int attrIndex285;
    public static int attrIndex286;
    public static int attrIndex287;
    public static int attrIndex288;
    public static int attrIndex289;
    public static int attrIndex290;
    public static int attrIndex291;
    public static int attrIndex292;
    public static int attrIndex293;
    public static int attrIndex294;
    public static int attrIndex295;
    public static int attrIndex296;
    public static int attrIndex297;
    public static int attrIndex298;
    public static int attrIndex299;
    public static int attrIndex300;
    public static int attrIndex301;
    public static int attrIndex302;
    public static int attrIndex303;
    public static int attrIndex304;
    public static int attrIndex305;
    public static int attrIndex306;
    public static int attrIndex307;
    public static int attrIndex308;
    public static int attrIndex309;
    public static int attrIndex310;
    public static int attrIndex311;
    public static int attrIndex312;
    public static int attrIndex313;
    public static int attrIndex314;
    public static int attrIndex315;
    public static int attrIndex316;
    public static int attrIndex317;
    public static int attrIndex318;
    public static int attrIndex319;
    public static int attrIndex320;
    public static int attrIndex321;
    public static int attrIndex322;
    public static int attrIndex323;
    public static int attrIndex324;
    public static int attrIndex325;
    public static int attrIndex326;
    public static int attrIndex327;
    public static int attrIndex328;
    public static int attrIndex329;
    public static int attrIndex330;
    public static int attrIndex331;
    public static int attrIndex332;
    public static int attrIndex333;
    public static int attrIndex334;
    public static int attrIndex335;
    public static int attrIndex336;
    public static int attrIndex337;
    public static int attrIndex338;
    public static int attrIndex339;
    public static int attrIndex340;
    public static int attrIndex341;
    public static int attrIndex342;
    public static int attrIndex343;
    public static int attrIndex344;
    public static int attrIndex345;
    public static int attrIndex346;
    public static int attrIndex347;
    public static int attrIndex348;
    public static int attrIndex349;
    public static int attrIndex350;
    public static int attrIndex351;
    public static int attrIndex352;
    public static int attrIndex353;
    public static int attrIndex354;
    public static int attrIndex355;
    public static int attrIndex356;
    public static int attrIndex357;
    public static int attrIndex358;
    public static int attrIndex359;
    public static int attrIndex360;
    public static int attrIndex361;
    public static int attrIndex362;
    public static int attrIndex363;
    public static int attrIndex364;
    public static int attrIndex365;
    public static int attrIndex366;
    public static int attrIndex367;
    public static int attrIndex368;
    public static int attrIndex369;
    public static int attrIndex370;
    public static int attrIndex371;
    public static int attrIndex372;
    public static int attrIndex373;
    public static int attrIndex374;
    public static int attrIndex375;
    public static int attrIndex376;
    public static int attrIndex377;
    public static int attrIndex378;
    public static int attrIndex379;
    public static int attrIndex380;
    public static int attrIndex381;
    public static int attrIndex382;
    public static int attrIndex383;
    public static int attrIndex384;
    public static int attrIndex385;
    public static int attrIndex386;
    public static int attrIndex387;
    public static int attrIndex388;
    public static int attrIndex389;
    public static int attrIndex390;
    public static int attrIndex391;
    public static int attrIndex392;
    public static int attrIndex393;
    public static int attrIndex394;
    public static int attrIndex395;
    public static int attrIndex396;
    public static int attrIndex397;
    public static int attrIndex398;
    public static int attrIndex399;
    public static int attrIndex400;
    public static int attrIndex401;
    public static int attrIndex402;
    public static int attrIndex403;
    public static int attrIndex404;
    public static int attrIndex405;
    public static int attrIndex406;
    public static int attrIndex407;
    public static int attrIndex408;
    public static int attrIndex409;
    public static int attrIndex410;
    public static int attrIndex411;
    public static int attrIndex412;
    public static int attrIndex413;
    public static int attrIndex414;
    public static int attrIndex415;
    public static int attrIndex416;
    public static int attrIndex417;
    public static int attrIndex418;
    public static int attrIndex419;
    public static int attrIndex420;
    public static int attrIndex421;
    public static int attrIndex422;
    public static int attrIndex423;
    public static int attrIndex424;
    public static int attrIndex425;
    public static int attrIndex426;
    public static int attrIndex427;
    public static int attrIndex428;
    public static int attrIndex429;
    public static int attrIndex430;
    public static int attrIndex431;
    public static int attrIndex432;
    public static int attrIndex433;
    public static int attrIndex434;
    public static int attrIndex435;
    public static int attrIndex436;
    public static int attrIndex437;
    public static int attrIndex438;
    public static int attrIndex439;
    public static int attrIndex440;
    public static int attrIndex441;
    public static int attrIndex442;
    public static int attrIndex443;
    public static int attrIndex444;
    public static int attrIndex445;
    public static int attrIndex446;
    public static int attrIndex447;
    public static int attrIndex448;
    public static int attrIndex449;
    public static int attrIndex450;
    public static int attrIndex451;
    public static int attrIndex452;
    /**
     * attrSet01 through attrSet47 stay null until the static block reaches their assignment, and
     * each then gets a fresh array, so arrays with equal contents are still distinct objects.
     */
    public static int[] attrSet01;
    public static int[] attrSet02;
    public static int[] attrSet03;
    public static int[] attrSet04;
    public static int[] attrSet05;
    public static int[] attrSet06;
    public static int[] attrSet07;
    public static int[] attrSet08;
    public static int[] attrSet09;
    public static int[] attrSet10;
    public static int[] attrSet11;
    public static int[] attrSet12;
    public static int[] attrSet13;
    public static int[] attrSet14;
    public static int[] attrSet15;
    public static int[] attrSet16;
    public static int[] attrSet17;
    public static int[] attrSet18;
    public static int[] attrSet19;
    public static int[] attrSet20;
    public static int[] attrSet21;
    public static int[] attrSet22;
    public static int[] attrSet23;
    public static int[] attrSet24;
    public static int[] attrSet25;
    public static int[] attrSet26;
    public static int[] attrSet27;
    public static int[] attrSet28;
    public static int[] attrSet29;
    public static int[] attrSet30;
    public static int[] attrSet31;
    public static int[] attrSet32;
    public static int[] attrSet33;
    public static int[] attrSet34;
    public static int[] attrSet35;
    public static int[] attrSet36;
    public static int[] attrSet37;
    public static int[] attrSet38;
    public static int[] attrSet39;
    public static int[] attrSet40;
    public static int[] attrSet41;
    public static int[] attrSet42;
    public static int[] attrSet43;
    public static int[] attrSet44;
    public static int[] attrSet45;
    public static int[] attrSet46;
    public static int[] attrSet47;

    static {
        // This call runs before any array below is assigned, so code it runs sees every attrSet
        // field still null; if it throws, class initialization fails with
        // ExceptionInInitializerError and later uses of the class fail with NoClassDefFoundError.
        StringDecoder.load(AttributeIds.class, 70);
        // 29 entries, all ten-digit and ascending; in every non-empty array here the values are
        // ascending and those under 17000000 come first. The run 2130968908 to 2130968913 also
        // appears in attrSet44, and five entries recur in attrSet05.
        attrSet01 = new int[]{2130968654, 2130968661, 2130968662, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912,
                2130968913, 2130968952, 2130968983, 2130968984, 2130969017, 2130969146, 2130969154, 2130969160,
                2130969161, 2130969165, 2130969188, 2130969214, 2130969339, 2130969494, 2130969654, 2130969677,
                2130969678, 2130969823, 2130969827, 2130969972, 2130969986};
        // Single entry, 16842931, which is also the first entry of attrSet30.
        attrSet02 = new int[]{16842931};
        // Single entry, so index 0 is the only valid position and any other index throws
        // ArrayIndexOutOfBoundsException.
        attrSet03 = new int[]{16843071};
        // Zero-length array rather than null, so its length reads 0, a loop over it runs no
        // iterations, and any index throws ArrayIndexOutOfBoundsException.
        attrSet04 = new int[0];
        // Six entries; all but 2130968821 also occur in attrSet01, in the same relative order.
        attrSet05 = new int[]{2130968654, 2130968661, 2130968821, 2130969146, 2130969827, 2130969986};
        // Two ten-digit entries, so the valid indexes are 0 and 1.
        attrSet06 = new int[]{2130969050, 2130969194};
        // Eight entries: one value under 17000000 at index 0, then seven ten-digit values.
        attrSet07 = new int[]{16842994, 2130968728, 2130968731, 2130969328, 2130969329, 2130969489, 2130969758, 2130969767};
        // Six entries, element for element equal to attrSet40 but a separate array, so a write to
        // one does not show in the other and == between them is false.
        attrSet08 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Two entries; 16843161 at index 1 is also attrSet41's only entry and attrSet10's first.
        attrSet09 = new int[]{16842960, 16843161};
        // Four entries; the last three are the consecutive numbers 16843849 to 16843851.
        attrSet10 = new int[]{16843161, 16843849, 16843850, 16843851};
        // Second zero-length array; it is a different object from attrSet04 even though both are
        // empty.
        attrSet11 = new int[0];
        // Four entries, one under 17000000 and then three ten-digit values, the last two of which,
        // 2130969969 and 2130969970, are consecutive.
        attrSet12 = new int[]{16843033, 2130969792, 2130969969, 2130969970};
        // Four entries; the last three run consecutively from 2130969962 to 2130969964.
        attrSet13 = new int[]{16843074, 2130969962, 2130969963, 2130969964};
        // Seven entries; 16842804 at index 0 also starts attrSet15 and attrSet38, and indexes 1 to
        // 4 run 16843117 to 16843120.
        attrSet14 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // 22 entries led by 16842804; 2130969121, 2130969130, 2130969880 and 2130969935 also
        // appear in attrSet43, and 2130969130 also appears in attrSet24.
        attrSet15 = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968996, 2130968997,
                2130968998, 2130968999, 2130969001, 2130969002, 2130969003, 2130969004, 2130969021, 2130969085,
                2130969121, 2130969130, 2130969241, 2130969321, 2130969880, 2130969935};
        // 127 entries, the largest array here: two values under 17000000 open it, then 125
        // ten-digit values that end with the consecutive run 2130970055 to 2130970064.
        attrSet16 = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968645,
                2130968701, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968733, 2130968734,
                2130968767, 2130968778, 2130968834, 2130968835, 2130968836, 2130968838, 2130968839, 2130968840,
                2130968841, 2130968866, 2130968869, 2130968892, 2130968923, 2130968974, 2130968979, 2130968980,
                2130968986, 2130968991, 2130969008, 2130969009, 2130969013, 2130969014, 2130969016, 2130969160,
                2130969179, 2130969324, 2130969325, 2130969326, 2130969327, 2130969330, 2130969331, 2130969332,
                2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969524, 2130969525,
                2130969526, 2130969653, 2130969655, 2130969685, 2130969687, 2130969688, 2130969689, 2130969723,
                2130969728, 2130969730, 2130969731, 2130969780, 2130969781, 2130969841, 2130969903, 2130969905,
                2130969906, 2130969907, 2130969909, 2130969910, 2130969911, 2130969912, 2130969923, 2130969924,
                2130969989, 2130969990, 2130969992, 2130969993, 2130970039, 2130970055, 2130970056, 2130970057,
                2130970058, 2130970059, 2130970060, 2130970061, 2130970062, 2130970063, 2130970064};
        // Single ten-digit entry.
        attrSet17 = new int[]{2130968627};
        // Two ten-digit entries.
        attrSet18 = new int[]{2130969684, 2130969746};
        // Four entries: one value under 17000000, then the three consecutive numbers 2130968764 to
        // 2130968766.
        attrSet19 = new int[]{16843016, 2130968764, 2130968765, 2130968766};
        // Five entries; three values under 17000000 precede two ten-digit ones, and 16843173 at
        // index 0 also opens attrSet28.
        attrSet20 = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969237};
        // Four entries; indexes 2 and 3 hold the consecutive 2130968736 and 2130968737.
        attrSet21 = new int[]{16843015, 2130968725, 2130968736, 2130968737};
        // Eight entries, all ten-digit, the first two consecutive.
        attrSet22 = new int[]{2130968641, 2130968642, 2130968680, 2130968833, 2130969000, 2130969137, 2130969779, 2130969947};
        // Seven consecutive numbers, 2130969122 to 2130969128, so entry i equals 2130969122 + i;
        // for example, index 6 holds 2130969122 + 6 = 2130969128.
        attrSet23 = new int[]{2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128};
        // Ten entries: five values under 17000000, then five ten-digit ones that include the run
        // 2130969129 to 2130969131.
        attrSet24 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969120, 2130969129, 2130969130, 2130969131,
                2130970022};
        // Three entries; removing index 1, which holds 16842960, leaves exactly the contents of
        // attrSet26.
        attrSet25 = new int[]{16842755, 16842960, 16842961};
        // Two entries, the same as attrSet25 without its middle value, so index 1 here matches
        // index 2 there.
        attrSet26 = new int[]{16842755, 16842961};
        // Twelve entries, all under 17000000, ending with the consecutive run 16844048 to
        // 16844051.
        attrSet27 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        // Two entries; 16843173 also starts attrSet20.
        attrSet28 = new int[]{16843173, 16844052};
        // Nine entries, five under 17000000 and then four ten-digit; indexes 2 to 4 run
        // consecutively from 16843046.
        attrSet29 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968984, 2130968989, 2130969423, 2130969753};
        // Four entries; index 0 equals attrSet02's only entry.
        attrSet30 = new int[]{16842931, 16842996, 16842997, 16843137};
        // Two consecutive entries, 16843436 and 16843437.
        attrSet31 = new int[]{16843436, 16843437};
        // Six entries; the first five also occur in attrSet33, but 16843232 does not.
        attrSet32 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // 23 entries, 13 under 17000000 and then 10 ten-digit; it shares 16842766, 16842960,
        // 16843156, 16843230 and 16843231 with attrSet32.
        attrSet33 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968907,
                2130969172, 2130969173, 2130969503, 2130969750, 2130969995};
        // Nine entries; indexes 1 to 6 are the consecutive numbers 16843052 to 16843057.
        attrSet34 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969674, 2130969817};
        // Three entries; 16843126 at index 0 is also attrSet39's second entry.
        attrSet35 = new int[]{16843126, 16843465, 2130969514};
        // Single ten-digit entry.
        attrSet36 = new int[]{2130969803};
        // Two ten-digit entries.
        attrSet37 = new int[]{2130969516, 2130969522};
        // 27 entries: seven under 17000000, then 20 ten-digit ones; 16842804 at index 0 is shared
        // with attrSet14 and attrSet15.
        attrSet38 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634,
                2130968646, 2130968814, 2130968897, 2130968965, 2130969139, 2130969145, 2130969153, 2130969174,
                2130969244, 2130969682, 2130969683, 2130969720, 2130969721, 2130969722, 2130969822, 2130969831,
                2130970026, 2130970045};
        // Five entries; the last, 2130969654, also appears in attrSet01 and attrSet44.
        attrSet39 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969654};
        // Same six values as attrSet08, in the same order, held in a separate array.
        attrSet40 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Single entry, 16843161, which also appears in attrSet09 and attrSet10.
        attrSet41 = new int[]{16843161};
        // 14 entries, three under 17000000 and then eleven ten-digit, the last two consecutive.
        attrSet42 = new int[]{16843044, 16843045, 16843074, 2130969757, 2130969786, 2130969837, 2130969838, 2130969842,
                2130969956, 2130969957, 2130969958, 2130970000, 2130970010, 2130970011};
        // 16 entries; the first four run consecutively from 16842901, and the last four also
        // appear in attrSet15.
        attrSet43 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969121, 2130969130, 2130969880, 2130969935};
        // 30 entries, two under 17000000 and then 28 ten-digit; 2130969976 to 2130969981 form a
        // consecutive run.
        attrSet44 = new int[]{16842927, 16843072, 2130968726, 2130968822, 2130968823, 2130968908, 2130968909, 2130968910,
                2130968911, 2130968912, 2130968913, 2130969339, 2130969341, 2130969416, 2130969424, 2130969491,
                2130969492, 2130969654, 2130969823, 2130969825, 2130969826, 2130969972, 2130969976, 2130969977,
                2130969978, 2130969979, 2130969980, 2130969981, 2130969983, 2130969984};
        // Five entries, two under 17000000 and then three ten-digit.
        attrSet45 = new int[]{16842752, 16842970, 2130969518, 2130969521, 2130969946};
        // Three entries, the last two consecutive.
        attrSet46 = new int[]{16842964, 2130968663, 2130968664};
        // Three entries; 16842960 at index 0 also appears in attrSet09, attrSet25, attrSet32 and
        // attrSet33, and 16842994 also opens attrSet07.
        attrSet47 = new int[]{16842960, 16842994, 16842995};
    }

    /**
     * The private constructor leaves the static fields as the only way to use this class.
     */
    private AttributeIds() {}
}
