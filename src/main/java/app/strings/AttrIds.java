/*
 * Holds six hundred public int fields and sixty-four public int-array fields, split by the attr_
 * and styleable_ prefixes, for other code to read by name. The class cannot be instantiated, so
 * all of its state is static and is assigned when the JVM initializes the class on first use. The
 * static block first passes the class object and the number 166 to FieldLoader.load, and only
 * after that call returns does it assign each array from a literal, in the order written. No
 * statement here reads the int fields, so none of the array contents depend on them.
 */
package app.strings;

/**
 * Being final with only a private constructor, it cannot be subclassed or instantiated from
 * outside. Reading or writing any of its static fields from elsewhere triggers the static
 * initializer if it has not run yet, and the JVM runs that initializer at most once per class
 * loader.
 */
public final class AttrIds {
    /**
     * Being private, this replaces the implicit public constructor, and nothing in this class
     * calls it, so no instance is ever created here.
     */
    private AttrIds() {
    }

    /**
     * The attr_ fields have no initializer, so each holds 0 until class initialization reaches the
     * FieldLoader.load call. No statement in this class assigns them, so their values come only
     * from that call. None is final, so code elsewhere may also overwrite them at any time.
     */
    public static int attr_A;
    public static int attr_B;
    public static int attr_C;
    public static int attr_D;
    public static int attr_E;
    public static int attr_F;
    public static int attr_G;
    public static int attr_H;
    public static int attr_I;
    public static int attr_J;
    public static int attr_K;
    public static int attr_L;
    public static int attr_M;
    public static int attr_O;
    public static int attr_R;
    public static int attr_S;
    public static int attr_T;
    public static int attr_U;
    public static int attr_V;
    public static int attr_W;
    public static int attr_X;
    public static int attr_Y;
    public static int attr_Z;
    public static int attr_a;
    public static int attr_aA;
    public static int attr_aB;
    public static int attr_aC;
    public static int attr_aD;
    public static int attr_aE;
    public static int attr_aG;
    public static int attr_aH;
    public static int attr_aI;
    public static int attr_aJ;
    public static int attr_aK;
    public static int attr_aL;
    public static int attr_aM;
    public static int attr_aN;
    public static int attr_aO;
    public static int attr_aP;
    public static int attr_aQ;
    public static int attr_aS;
    public static int attr_aT;
    public static int attr_aV;
    public static int attr_aX;
    public static int attr_aY;
    public static int attr_aZ;
    public static int attr_aa;
    public static int attr_ab;
    public static int attr_ac;
    public static int attr_ae;
    public static int attr_af;
    public static int attr_ag;
    public static int attr_ah;
    public static int attr_ai;
    public static int attr_aj;
    public static int attr_ak;
    public static int attr_al;
    public static int attr_am;
    public static int attr_an;
    public static int attr_ao;
    public static int attr_ap;
    public static int attr_aq;
    public static int attr_ar;
    public static int attr_as;
    public static int attr_at;
    public static int attr_au;
    public static int attr_av;
    public static int attr_aw;
    public static int attr_ax;
    public static int attr_ay;
    public static int attr_az;
    public static int attr_b;
    public static int attr_bA;
    public static int attr_bB;
    public static int attr_bC;
    public static int attr_bE;
    public static int attr_bF;
    public static int attr_bG;
    public static int attr_bH;
    public static int attr_bI;
    public static int attr_bJ;
    public static int attr_bK;
    public static int attr_bL;
    public static int attr_bM;
    public static int attr_bO;
    public static int attr_bP;
    public static int attr_bQ;
    public static int attr_bR;
    public static int attr_bU;
    public static int attr_bV;
    public static int attr_bW;
    public static int attr_bX;
    public static int attr_bY;
    public static int attr_bZ;
    public static int attr_ba;
    public static int attr_bb;
    public static int attr_bc;
    public static int attr_bd;
    public static int attr_be;
    public static int attr_bf;
    public static int attr_bg;
    public static int attr_bh;
    public static int attr_bi;
    public static int attr_bj;
    public static int attr_bk;
    public static int attr_bl;
    public static int attr_bm;
    public static int attr_bo;
    public static int attr_bp;
    public static int attr_bq;
    public static int attr_br;
    public static int attr_bs;
    public static int attr_bt;
    public static int attr_bu;
    public static int attr_bv;
    public static int attr_bw;
    public static int attr_bx;
    public static int attr_by;
    public static int attr_bz;
    public static int attr_c;
    public static int attr_cA;
    public static int attr_cB;
    public static int attr_cC;
    public static int attr_cD;
    public static int attr_cE;
    public static int attr_cF;
    public static int attr_cG;
    public static int attr_cH;
    public static int attr_cI;
    public static int attr_cJ;
    public static int attr_cK;
    public static int attr_cL;
    public static int attr_cM;
    public static int attr_cN;
    public static int attr_cO;
    public static int attr_cP;
    public static int attr_cQ;
    public static int attr_cR;
    public static int attr_cS;
    public static int attr_cT;
    public static int attr_cU;
    public static int attr_cV;
    public static int attr_cW;
    public static int attr_cX;
    public static int attr_cY;
    public static int attr_cZ;
    public static int attr_ca;
    public static int attr_cb;
    public static int attr_cc;
    public static int attr_cd;
    public static int attr_ce;
    public static int attr_cf;
    public static int attr_cg;
    public static int attr_ch;
    public static int attr_ci;
    public static int attr_cj;
    public static int attr_ck;
    public static int attr_cl;
    public static int attr_cn;
    public static int attr_co;
    public static int attr_cp;
    public static int attr_cq;
    public static int attr_cr;
    public static int attr_cs;
    public static int attr_ct;
    public static int attr_cu;
    public static int attr_cv;
    public static int attr_cw;
    public static int attr_cx;
    public static int attr_cy;
    public static int attr_cz;
    public static int attr_d;
    public static int attr_dA;
    public static int attr_dC;
    public static int attr_dD;
    public static int attr_dE;
    public static int attr_dF;
    public static int attr_dG;
    public static int attr_dH;
    public static int attr_dI;
    public static int attr_dJ;
    public static int attr_dK;
    public static int attr_dL;
    public static int attr_dM;
    public static int attr_dN;
    public static int attr_dO;
    public static int attr_dP;
    public static int attr_dQ;
    public static int attr_dR;
    public static int attr_dT;
    public static int attr_dU;
    public static int attr_dV;
    public static int attr_dW;
    public static int attr_dX;
    public static int attr_dY;
    public static int attr_dZ;
    public static int attr_da;
    public static int attr_db;
    public static int attr_dc;
    public static int attr_dd;
    public static int attr_de;
    public static int attr_df;
    public static int attr_dg;
    public static int attr_di;
    public static int attr_dj;
    public static int attr_dk;
    public static int attr_dl;
    public static int attr_dm;
    public static int attr_dn;
    public static int attr_do;
    public static int attr_dp;
    public static int attr_dq;
    public static int attr_dr;
    public static int attr_dt;
    public static int attr_du;
    public static int attr_dv;
    public static int attr_dw;
    public static int attr_dx;
    public static int attr_dy;
    public static int attr_dz;
    public static int attr_e;
    public static int attr_eA;
    public static int attr_eB;
    public static int attr_eC;
    public static int attr_eD;
    public static int attr_eE;
    public static int attr_eF;
    public static int attr_eG;
    public static int attr_eH;
    public static int attr_eI;
    public static int attr_eJ;
    public static int attr_eK;
    public static int attr_eL;
    public static int attr_eN;
    public static int attr_eO;
    public static int attr_eQ;
    public static int attr_eR;
    public static int attr_eS;
    public static int attr_eT;
    public static int attr_eU;
    public static int attr_eV;
    public static int attr_eW;
    public static int attr_eX;
    public static int attr_eY;
    public static int attr_eZ;
    public static int attr_ea;
    public static int attr_eb;
    public static int attr_ec;
    public static int attr_ed;
    public static int attr_ee;
    public static int attr_ef;
    public static int attr_eg;
    public static int attr_eh;
    public static int attr_ei;
    public static int attr_ej;
    public static int attr_ek;
    public static int attr_el;
    public static int attr_em;
    public static int attr_en;
    public static int attr_eo;
    public static int attr_ep;
    public static int attr_eq;
    public static int attr_es;
    public static int attr_et;
    public static int attr_eu;
    public static int attr_ev;
    public static int attr_ew;
    public static int attr_ex;
    public static int attr_ey;
    public static int attr_ez;
    public static int attr_f;
    public static int attr_fA;
    public static int attr_fB;
    public static int attr_fC;
    public static int attr_fD;
    public static int attr_fE;
    public static int attr_fF;
    public static int attr_fG;
    public static int attr_fH;
    public static int attr_fI;
    public static int attr_fJ;
    public static int attr_fK;
    public static int attr_fL;
    public static int attr_fN;
    public static int attr_fO;
    public static int attr_fP;
    public static int attr_fQ;
    public static int attr_fR;
    public static int attr_fS;
    public static int attr_fT;
    public static int attr_fV;
    public static int attr_fW;
    public static int attr_fX;
    public static int attr_fY;
    public static int attr_fZ;
    public static int attr_fa;
    public static int attr_fb;
    public static int attr_fc;
    public static int attr_fd;
    public static int attr_fe;
    public static int attr_ff;
    public static int attr_fg;
    public static int attr_fh;
    public static int attr_fi;
    public static int attr_fj;
    public static int attr_fk;
    public static int attr_fl;
    public static int attr_fm;
    public static int attr_fn;
    public static int attr_fo;
    public static int attr_fp;
    public static int attr_fq;
    public static int attr_fr;
    public static int attr_fs;
    public static int attr_ft;
    public static int attr_fu;
    public static int attr_fv;
    public static int attr_fw;
    public static int attr_fx;
    public static int attr_fy;
    public static int attr_fz;
    public static int attr_g;
    public static int attr_gA;
    public static int attr_gB;
    public static int attr_gE;
    public static int attr_gF;
    public static int attr_gG;
    public static int attr_gH;
    public static int attr_gI;
    public static int attr_gK;
    public static int attr_gL;
    public static int attr_gM;
    public static int attr_gN;
    public static int attr_gO;
    public static int attr_gQ;
    public static int attr_gR;
    public static int attr_gS;
    public static int attr_gT;
    public static int attr_gU;
    public static int attr_gV;
    public static int attr_gW;
    public static int attr_gX;
    public static int attr_gY;
    public static int attr_gZ;
    public static int attr_ga;
    public static int attr_gb;
    public static int attr_gd;
    public static int attr_ge;
    public static int attr_gf;
    public static int attr_gg;
    public static int attr_gh;
    public static int attr_gi;
    public static int attr_gk;
    public static int attr_gl;
    public static int attr_gn;
    public static int attr_go;
    public static int attr_gq;
    public static int attr_gr;
    public static int attr_gs;
    public static int attr_gt;
    public static int attr_gu;
    public static int attr_gw;
    public static int attr_gx;
    public static int attr_gz;
    public static int attr_h;
    public static int attr_hA;
    public static int attr_hB;
    public static int attr_hC;
    public static int attr_hD;
    public static int attr_hE;
    public static int attr_hF;
    public static int attr_hG;
    public static int attr_hI;
    public static int attr_hJ;
    public static int attr_hK;
    public static int attr_hL;
    public static int attr_hM;
    public static int attr_hN;
    public static int attr_hQ;
    public static int attr_hR;
    public static int attr_hS;
    public static int attr_hT;
    public static int attr_hU;
    public static int attr_hV;
    public static int attr_hW;
    public static int attr_hX;
    public static int attr_hY;
    public static int attr_hZ;
    public static int attr_ha;
    public static int attr_hb;
    public static int attr_hc;
    public static int attr_hd;
    public static int attr_he;
    public static int attr_hg;
    public static int attr_hi;
    public static int attr_hj;
    public static int attr_hk;
    public static int attr_hl;
    public static int attr_hm;
    public static int attr_hn;
    public static int attr_ho;
    public static int attr_hp;
    public static int attr_hq;
    public static int attr_hr;
    public static int attr_hs;
    public static int attr_ht;
    public static int attr_hw;
    public static int attr_hx;
    public static int attr_hz;
    public static int attr_i;
    public static int attr_iA;
    public static int attr_iB;
    public static int attr_iC;
    public static int attr_iD;
    public static int attr_iF;
    public static int attr_iG;
    public static int attr_iH;
    public static int attr_iI;
    public static int attr_iJ;
    public static int attr_iK;
    public static int attr_iL;
    public static int attr_iN;
    public static int attr_iO;
    public static int attr_iP;
    public static int attr_iQ;
    public static int attr_iR;
    public static int attr_iS;
    public static int attr_iT;
    public static int attr_iU;
    public static int attr_iV;
    public static int attr_iW;
    public static int attr_iX;
    public static int attr_iZ;
    public static int attr_ia;
    public static int attr_ib;
    public static int attr_ic;
    public static int attr_id;
    public static int attr_ie;
    public static int attr_if;
    public static int attr_ig;
    public static int attr_ih;
    public static int attr_ij;
    public static int attr_ik;
    public static int attr_il;
    public static int attr_im;
    public static int attr_in;
    public static int attr_io;
    public static int attr_ip;
    public static int attr_iq;
    public static int attr_ir;
    public static int attr_is;
    public static int attr_it;
    public static int attr_iu;
    public static int attr_iv;
    public static int attr_iw;
    public static int attr_ix;
    public static int attr_iy;
    public static int attr_iz;
    public static int attr_j;
    public static int attr_jA;
    public static int attr_jB;
    public static int attr_jC;
    public static int attr_jD;
    public static int attr_jF;
    public static int attr_jH;
    public static int attr_jI;
    public static int attr_jJ;
    public static int attr_jK;
    public static int attr_jL;
    public static int attr_jM;
    public static int attr_jN;
    public static int attr_jO;
    public static int attr_jP;
    public static int attr_jQ;
    public static int attr_jS;
    public static int attr_jT;
    public static int attr_jU;
    public static int attr_jV;
    public static int attr_jW;
    public static int attr_jX;
    public static int attr_jY;
    public static int attr_jZ;
    public static int attr_ja;
    public static int attr_jb;
    public static int attr_jc;
    public static int attr_jd;
    public static int attr_je;
    public static int attr_jf;
    public static int attr_jh;
    public static int attr_ji;
    public static int attr_jj;
    public static int attr_jk;
    public static int attr_jl;
    public static int attr_jm;
    public static int attr_jn;
    public static int attr_jo;
    public static int attr_jp;
    public static int attr_jq;
    public static int attr_jr;
    public static int attr_js;
    public static int attr_jt;
    public static int attr_ju;
    public static int attr_jv;
    public static int attr_jw;
    public static int attr_jx;
    public static int attr_jy;
    public static int attr_k;
    public static int attr_kA;
    public static int attr_kB;
    public static int attr_kC;
    public static int attr_kD;
    public static int attr_kE;
    public static int attr_kF;
    public static int attr_kG;
    public static int attr_kH;
    public static int attr_kI;
    public static int attr_kJ;
    public static int attr_kL;
    public static int attr_kM;
    public static int attr_kN;
    public static int attr_kO;
    public static int attr_kP;
    public static int attr_kQ;
    public static int attr_kR;
    public static int attr_kS;
    public static int attr_kU;
    public static int attr_kV;
    public static int attr_kW;
    public static int attr_kY;
    public static int attr_kZ;
    public static int attr_ka;
    public static int attr_kb;
    public static int attr_kc;
    public static int attr_kd;
    public static int attr_kf;
    public static int attr_kg;
    public static int attr_kh;
    public static int attr_ki;
    public static int attr_kj;
    public static int attr_kk;
    public static int attr_kl;
    public static int attr_km;
    public static int attr_ko;
    public static int attr_kp;
    public static int attr_kq;
    public static int attr_kr;
    public static int attr_kt;
    public static int attr_ku;
    public static int attr_kv;
    public static int attr_kw;
    public static int attr_kx;
    public static int attr_ky;
    public static int attr_kz;
    public static int attr_l;
    public static int attr_lA;
    public static int attr_lB;
    public static int attr_lD;
    public static int attr_lE;
    public static int attr_lF;
    public static int attr_lG;
    public static int attr_lH;
    public static int attr_lI;
    public static int attr_lK;
    public static int attr_lL;
    public static int attr_lM;
    public static int attr_lN;
    public static int attr_la;
    public static int attr_lb;
    public static int attr_lc;
    public static int attr_ld;
    public static int attr_le;
    public static int attr_lf;
    public static int attr_lg;
    public static int attr_lh;
    public static int attr_li;
    public static int attr_lj;
    public static int attr_ll;
    public static int attr_lm;
    public static int attr_ln;
    public static int attr_lo;
    public static int attr_lp;
    public static int attr_lq;
    public static int attr_lr;
    public static int attr_lt;
    public static int attr_lu;
    public static int attr_lv;
    public static int attr_lw;
    public static int attr_ly;
    public static int attr_lz;
    public static int attr_m;
    public static int attr_n;
    public static int attr_o;
    public static int attr_p;
    public static int attr_q;
    public static int attr_r;
    public static int attr_s;
    public static int attr_v;
    public static int attr_w;
    public static int attr_y;
    public static int attr_z;
    /**
     * The styleable_ fields are declared without initializers and stay null until the static block
     * assigns them. Because they are not final and arrays are mutable, replacing a field or
     * writing into an element changes what every later reader of that field sees.
     */
    public static int[] styleable_hu;
    public static int[] styleable_fU;
    public static int[] styleable_gy;
    public static int[] styleable_hv;
    public static int[] styleable_aW;
    public static int[] styleable_aF;
    public static int[] styleable_x;
    public static int[] styleable_kX;
    public static int[] styleable_gP;
    public static int[] styleable_eM;
    public static int[] styleable_hP;
    public static int[] styleable_Q;
    public static int[] styleable_N;
    public static int[] styleable_dS;
    public static int[] styleable_hy;
    public static int[] styleable_gm;
    public static int[] styleable_u;
    public static int[] styleable_ii;
    public static int[] styleable_ds;
    public static int[] styleable_kK;
    public static int[] styleable_gJ;
    public static int[] styleable_gp;
    public static int[] styleable_bS;
    public static int[] styleable_jg;
    public static int[] styleable_ks;
    public static int[] styleable_dB;
    public static int[] styleable_hf;
    public static int[] styleable_gj;
    public static int[] styleable_bT;
    public static int[] styleable_dh;
    public static int[] styleable_ad;
    public static int[] styleable_aR;
    public static int[] styleable_iM;
    public static int[] styleable_jG;
    public static int[] styleable_P;
    public static int[] styleable_bD;
    public static int[] styleable_cm;
    public static int[] styleable_gc;
    public static int[] styleable_gC;
    public static int[] styleable_gv;
    public static int[] styleable_hH;
    public static int[] styleable_hh;
    public static int[] styleable_ls;
    public static int[] styleable_lx;
    public static int[] styleable_bn;
    public static int[] styleable_aU;
    public static int[] styleable_kT;
    public static int[] styleable_lC;
    public static int[] styleable_jE;
    public static int[] styleable_fM;
    public static int[] styleable_er;
    public static int[] styleable_jz;
    public static int[] styleable_lJ;
    public static int[] styleable_eP;
    public static int[] styleable_hO;
    public static int[] styleable_jR;
    public static int[] styleable_kn;
    public static int[] styleable_iE;
    public static int[] styleable_ke;
    public static int[] styleable_lk;
    public static int[] styleable_gD;
    public static int[] styleable_iY;
    public static int[] styleable_t;
    public static int[] styleable_bN;

    static {
        // The int fields are filled in at class load time
        FieldLoader.load(AttrIds.class, 166);
        // Twenty-nine entries, at indices 0 to 28, running from 2130968654 to 2130969986. Like
        // every non-empty array in this block, it lists its values in ascending order. The values
        // fall into two numeric bands: a lower one from 16842752 to 16844359 and an upper one from
        // 2130968579 to 2130970068, all below Integer.MAX_VALUE. An entry's index is fixed by its
        // place in the literal, so inserting a value shifts every later index by one.
        styleable_hu = new int[]{2130968654, 2130968661, 2130968662, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912,
                2130968913, 2130968952, 2130968983, 2130968984, 2130969017, 2130969146, 2130969154, 2130969160,
                2130969161, 2130969165, 2130969188, 2130969214, 2130969339, 2130969494, 2130969654, 2130969677,
                2130969678, 2130969823, 2130969827, 2130969972, 2130969986};
        // One element only. Its value 16842931 is also index 0 of styleable_ks and styleable_P,
        // but each literal builds its own array, so the three fields share the value and not
        // storage.
        styleable_fU = new int[]{16842931};
        // Also one element long. Any index other than 0 throws ArrayIndexOutOfBoundsException, as
        // any index at or beyond the length does for every array here.
        styleable_gy = new int[]{16843071};
        // A zero-length array rather than null. Its length is 0, a for-each loop over it runs no
        // iterations, and any index throws.
        styleable_hv = new int[0];
        // Six values, five of which (2130968654, 2130968661, 2130969146, 2130969827, 2130969986)
        // also appear in styleable_hu in the same relative order. 2130968821 is the only one not
        // found there.
        styleable_aW = new int[]{2130968654, 2130968661, 2130968821, 2130969146, 2130969827, 2130969986};
        styleable_aF = new int[]{2130969050, 2130969194};
        // Holds one lower-band value followed by seven upper-band ones. In any array that mixes
        // the bands, ascending order puts the lower-band values first, so here 16842994 is index 0
        // and the rest occupy indices 1 to 7.
        styleable_x = new int[]{16842994, 2130968728, 2130968731, 2130969328, 2130969329, 2130969489, 2130969758, 2130969767};
        // Holds the same six values, in the same order, as styleable_hO. The two fields still
        // point to separate arrays, so writing into one leaves the other unchanged.
        styleable_kX = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // Its index-1 value 16843161 is also index 0 of styleable_eM and the only value of
        // styleable_jR.
        styleable_gP = new int[]{16842960, 16843161};
        styleable_eM = new int[]{16843161, 16843849, 16843850, 16843851};
        // A second zero-length array that behaves like styleable_hv. The two are distinct objects,
        // so comparing them with == yields false, while Arrays.equals yields true.
        styleable_hP = new int[0];
        styleable_Q = new int[]{16843033, 2130969792, 2130969969, 2130969970};
        // 16843074 here at index 0 also appears in styleable_kn, at index 2 because two smaller
        // values precede it there.
        styleable_N = new int[]{16843074, 2130969962, 2130969963, 2130969964};
        // All seven values are lower-band. 16842804 at index 0 is also the first entry of
        // styleable_hy and styleable_jz.
        styleable_dS = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // Twenty-two entries: index 0 is the lower-band 16842804 and indices 1 to 21 are
        // upper-band. Its values 2130969121, 2130969130, 2130969880 and 2130969935 are also the
        // last four entries of styleable_lk, where they sit at indices 12 to 15.
        styleable_hy = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968996, 2130968997,
                2130968998, 2130968999, 2130969001, 2130969002, 2130969003, 2130969004, 2130969021, 2130969085,
                2130969121, 2130969130, 2130969241, 2130969321, 2130969880, 2130969935};
        // The largest array in the block, with 127 entries, so valid indices run from 0 to 126.
        // Only indices 0 and 1 (16842839 and 16842926) are lower-band. The rest are upper-band,
        // with long runs of consecutive numbers, for example 2130968579 to 2130968591 at indices 2
        // to 14.
        styleable_gm = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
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
        // Its second value 2130969730 also appears inside styleable_gm, so the same number is
        // index 1 here and a much later index there.
        styleable_u = new int[]{16843534, 2130969730};
        styleable_ii = new int[]{2130968627};
        styleable_ds = new int[]{2130969684, 2130969746};
        // These six values are a subset of the ten in styleable_iE and styleable_ke, which add
        // 16843627, 16843628, 2130969843 and 2130969844. Because of those extra values, 2130968982
        // is index 3 here but index 5 in those arrays.
        styleable_kK = new int[]{16843247, 16843248, 16843249, 2130968982, 2130969833, 2130969834};
        styleable_gJ = new int[]{16843016, 2130968764, 2130968765, 2130968766};
        // 16844359 at index 2 is the largest lower-band value in the block. Two upper-band values
        // follow it at indices 3 and 4.
        styleable_gp = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969237};
        styleable_bS = new int[]{16843015, 2130968725, 2130968736, 2130968737};
        styleable_jg = new int[]{2130969236, 2130969812};
        styleable_ks = new int[]{16842931, 2130969248, 2130969249, 2130969250, 2130969299, 2130969309, 2130969310};
        // Twelve entries: the six consecutive lower-band values 16843250 to 16843255 at indices 0
        // to 5, then six upper-band values at indices 6 to 11.
        styleable_dB = new int[]{16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968975, 2130968976, 2130968977,
                2130968981, 2130969497, 2130969656};
        styleable_hf = new int[]{2130968641, 2130968642, 2130968680, 2130968833, 2130969000, 2130969137, 2130969779, 2130969947};
        // Seven consecutive values, so index i holds 2130969122 + i. For example, index 6 holds
        // 2130969128.
        styleable_gj = new int[]{2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128};
        // Ten entries: five lower-band values at indices 0 to 4, then five upper-band values at
        // indices 5 to 9, ending with 2130970022.
        styleable_bT = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969120, 2130969129, 2130969130, 2130969131,
                2130970022};
        // Three values. styleable_ad on the next line holds the same values without the middle
        // one, 16842960, so 16842961 is index 2 here but index 1 there.
        styleable_dh = new int[]{16842755, 16842960, 16842961};
        styleable_ad = new int[]{16842755, 16842961};
        // All twelve values are lower-band, so this array has no upper-band entries even though
        // many arrays beside it do.
        styleable_aR = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        styleable_iM = new int[]{16843173, 16844052};
        styleable_jG = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968984, 2130968989, 2130969423, 2130969753};
        styleable_P = new int[]{16842931, 16842996, 16842997, 16843137};
        styleable_bD = new int[]{16843436, 16843437};
        styleable_cm = new int[]{16842930, 16843256, 2130969036, 2130969037};
        // Six lower-band values. Five of them also occur in styleable_gC, but 16843232 does not,
        // so the two arrays cannot be swapped for each other.
        styleable_gc = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // Twenty-three entries: thirteen lower-band values at indices 0 to 12, then ten upper-band
        // values at indices 13 to 22.
        styleable_gC = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968629, 2130968907,
                2130969172, 2130969173, 2130969503, 2130969750, 2130969995};
        // Index 0 is 16842926, indices 1 to 6 hold the run 16843052 to 16843057, and indices 7 and
        // 8 are upper-band.
        styleable_gv = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969674, 2130969817};
        // Same four values, in the same order, as styleable_cm, held in a separate array.
        styleable_hH = new int[]{16842930, 16843256, 2130969036, 2130969037};
        styleable_hh = new int[]{16843126, 16843465, 2130969514};
        styleable_ls = new int[]{2130969803};
        // Thirty-five entries: sixteen lower-band values at indices 0 to 15, followed by nineteen
        // upper-band values at indices 16 to 34.
        styleable_lx = new int[]{16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242,
                16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968624, 2130968626,
                2130968968, 2130968971, 2130969023, 2130969135, 2130969165, 2130969170, 2130969202, 2130969233,
                2130969244, 2130969512, 2130969639, 2130969729, 2130969747, 2130969769, 2130969832, 2130969972,
                2130970054};
        // Identical in content to styleable_aU on the next line. Each is its own array, so a
        // change to an element of one does not reach the other.
        styleable_bn = new int[]{16842994, 16843049, 16843050, 2130968625};
        styleable_aU = new int[]{16842994, 16843049, 16843050, 2130968625};
        styleable_kT = new int[]{16843239, 2130969195, 2130969513};
        styleable_lC = new int[]{16843039, 16843040, 2130969418, 2130969422};
        // All twenty-three values are upper-band. A run of fourteen consecutive numbers,
        // 2130969657 to 2130969670, fills indices 4 to 17, and the last entry, 2130970068, is the
        // largest value in the block.
        styleable_jE = new int[]{2130968763, 2130968978, 2130969010, 2130969015, 2130969657, 2130969658, 2130969659, 2130969660,
                2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668,
                2130969669, 2130969670, 2130969703, 2130969727, 2130969839, 2130969840, 2130970068};
        styleable_fM = new int[]{2130969516, 2130969522};
        // Twelve entries: three lower-band values at indices 0 to 2, then nine upper-band values
        // at indices 3 to 11.
        styleable_er = new int[]{16842948, 16842987, 16842993, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
                2130969247, 2130969702, 2130969778, 2130969793};
        // Twenty-seven entries: seven lower-band values at indices 0 to 6, then twenty upper-band
        // values at indices 7 to 26.
        styleable_jz = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968633, 2130968634,
                2130968646, 2130968814, 2130968897, 2130968965, 2130969139, 2130969145, 2130969153, 2130969174,
                2130969244, 2130969682, 2130969683, 2130969720, 2130969721, 2130969722, 2130969822, 2130969831,
                2130970026, 2130970045};
        styleable_lJ = new int[]{16842994, 16843062, 2130968619, 2130969431, 2130969726, 2130969756};
        // Its last value 2130969654 also appears in styleable_hu and styleable_gD, at a different
        // index in each.
        styleable_eP = new int[]{16842930, 16843126, 16843131, 16843362, 2130969654};
        // Same six values as styleable_kX, built as a separate array.
        styleable_hO = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleable_jR = new int[]{16843161};
        // Fourteen entries: three lower-band values at indices 0 to 2, then eleven upper-band
        // values at indices 3 to 13.
        styleable_kn = new int[]{16843044, 16843045, 16843074, 2130969757, 2130969786, 2130969837, 2130969838, 2130969842,
                2130969956, 2130969957, 2130969958, 2130970000, 2130970010, 2130970011};
        // Identical in content to styleable_ke below. The two are separate arrays, so they compare
        // unequal with == and equal with Arrays.equals.
        styleable_iE = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968982, 2130969833, 2130969834, 2130969843,
                2130969844};
        styleable_ke = new int[]{16843247, 16843248, 16843249, 16843627, 16843628, 2130968982, 2130969833, 2130969834, 2130969843,
                2130969844};
        // Sixteen entries: twelve lower-band values at indices 0 to 11, then the four upper-band
        // values it shares with styleable_hy.
        styleable_lk = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969121, 2130969130, 2130969880, 2130969935};
        // Thirty entries. Indices 5 to 10 hold the run 2130968908 to 2130968913, the same six
        // consecutive values that styleable_hu holds at indices 3 to 8.
        styleable_gD = new int[]{16842927, 16843072, 2130968726, 2130968822, 2130968823, 2130968908, 2130968909, 2130968910,
                2130968911, 2130968912, 2130968913, 2130969339, 2130969341, 2130969416, 2130969424, 2130969491,
                2130969492, 2130969654, 2130969823, 2130969825, 2130969826, 2130969972, 2130969976, 2130969977,
                2130969978, 2130969979, 2130969980, 2130969981, 2130969983, 2130969984};
        // Index 0 is 16842752, the smallest value in the block.
        styleable_iY = new int[]{16842752, 16842970, 2130969518, 2130969521, 2130969946};
        styleable_t = new int[]{16842964, 2130968663, 2130968664};
        // The last assignment in the initializer. Once it completes, every styleable_ field refers
        // to an array, and the two zero-length ones are still non-null.
        styleable_bN = new int[]{16842960, 16842994, 16842995};
    }
}
