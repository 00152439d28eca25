/*
 * Encodes a CrashReport into an EncoderContext, one field at a time, using a fixed table of 103
 * field descriptors built once when the class loads. The static block gives each descriptor a name
 * fetched from StringLookup and a numeric tag set through an AccountNameCheckResult property.
 * encode then walks the descriptors in declaration order and calls add once for each. Only six of
 * those add calls pass a value read from the report; the other 97 pass null. The encoder has no
 * instance fields, so the static, final descriptors are the only state its calls share.
 */
package report.encoder;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import d3.EncoderContext;
import app.strings.StringLookup;

import java.io.IOException;

/**
 * encode receives the report and the context as plain Object and casts them itself, so a wrong
 * argument type only surfaces at run time as a ClassCastException.
 */
public final class ReportEncoder implements ObjectEncoder {

	/**
	 * Static initializers run in textual order, so this instance is created before the static
	 * block assigns any descriptor. The constructor therefore must not read a descriptor field,
	 * because it would still be null at that point. The field is package-private, so only code in
	 * report.encoder can reach it.
	 */
	final static ReportEncoder INSTANCE = new ReportEncoder();

	/**
	 * Descriptor fields are numbered by position, not by tag. descriptor01 holds tag 1, but
	 * descriptor03 holds tag 37 and descriptor04 holds tag 61. A field's number tells only where
	 * it is built and added.
	 */
	private final static FieldDescriptor descriptor01;
	private final static FieldDescriptor descriptor02;
	/**
	 * descriptor03 carries tag 37 under lookup id 14910, and encode always adds it with null.
	 */
	private final static FieldDescriptor descriptor03;
	/**
	 * descriptor04 carries tag 61 under lookup id 14911. encode fills it from valueForTag61, so
	 * its getter follows the tag even though the descriptor sits fourth.
	 */
	private final static FieldDescriptor descriptor04;
	private final static FieldDescriptor descriptor05;
	private final static FieldDescriptor descriptor06;
	private final static FieldDescriptor descriptor07;
	private final static FieldDescriptor descriptor08;
	private final static FieldDescriptor descriptor09;
	private final static FieldDescriptor descriptor10;
	/**
	 * descriptor11 carries tag 6 and is filled from valueForTag6. It is the first descriptor after
	 * the opening four that gets a report value.
	 */
	private final static FieldDescriptor descriptor11;
	/**
	 * descriptor12 carries tag 79 under lookup id 14919, and valueForTag79 supplies its value.
	 */
	private final static FieldDescriptor descriptor12;
	private final static FieldDescriptor descriptor13;
	private final static FieldDescriptor descriptor14;
	private final static FieldDescriptor descriptor15;
	private final static FieldDescriptor descriptor16;
	private final static FieldDescriptor descriptor17;
	private final static FieldDescriptor descriptor18;
	private final static FieldDescriptor descriptor19;
	private final static FieldDescriptor descriptor20;
	private final static FieldDescriptor descriptor21;
	private final static FieldDescriptor descriptor22;
	private final static FieldDescriptor descriptor23;
	private final static FieldDescriptor descriptor24;
	private final static FieldDescriptor descriptor25;
	private final static FieldDescriptor descriptor26;
	private final static FieldDescriptor descriptor27;
	private final static FieldDescriptor descriptor28;
	private final static FieldDescriptor descriptor29;
	private final static FieldDescriptor descriptor30;
	private final static FieldDescriptor descriptor31;
	private final static FieldDescriptor descriptor32;
	private final static FieldDescriptor descriptor33;
	private final static FieldDescriptor descriptor34;
	private final static FieldDescriptor descriptor35;
	private final static FieldDescriptor descriptor36;
	private final static FieldDescriptor descriptor37;
	private final static FieldDescriptor descriptor38;
	private final static FieldDescriptor descriptor39;
	private final static FieldDescriptor descriptor40;
	private final static FieldDescriptor descriptor41;
	private final static FieldDescriptor descriptor42;
	private final static FieldDescriptor descriptor43;
	private final static FieldDescriptor descriptor44;
	private final static FieldDescriptor descriptor45;
	private final static FieldDescriptor descriptor46;
	/**
	 * descriptor47 carries tag 36 under lookup id 14954. It is the last descriptor that encode
	 * fills from the report, through valueForTag36.
	 */
	private final static FieldDescriptor descriptor47;
	private final static FieldDescriptor descriptor48;
	private final static FieldDescriptor descriptor49;
	/**
	 * descriptor50 takes tag 69, while its neighbours descriptor49 and descriptor51 take 47 and
	 * 42. encode adds it with null.
	 */
	private final static FieldDescriptor descriptor50;
	private final static FieldDescriptor descriptor51;
	private final static FieldDescriptor descriptor52;
	private final static FieldDescriptor descriptor53;
	private final static FieldDescriptor descriptor54;
	private final static FieldDescriptor descriptor55;
	private final static FieldDescriptor descriptor56;
	private final static FieldDescriptor descriptor57;
	private final static FieldDescriptor descriptor58;
	private final static FieldDescriptor descriptor59;
	private final static FieldDescriptor descriptor60;
	private final static FieldDescriptor descriptor61;
	private final static FieldDescriptor descriptor62;
	private final static FieldDescriptor descriptor63;
	private final static FieldDescriptor descriptor64;
	private final static FieldDescriptor descriptor65;
	private final static FieldDescriptor descriptor66;
	private final static FieldDescriptor descriptor67;
	private final static FieldDescriptor descriptor68;
	private final static FieldDescriptor descriptor69;
	private final static FieldDescriptor descriptor70;
	private final static FieldDescriptor descriptor71;
	private final static FieldDescriptor descriptor72;
	private final static FieldDescriptor descriptor73;
	private final static FieldDescriptor descriptor74;
	private final static FieldDescriptor descriptor75;
	private final static FieldDescriptor descriptor76;
	private final static FieldDescriptor descriptor77;
	private final static FieldDescriptor descriptor78;
	private final static FieldDescriptor descriptor79;
	private final static FieldDescriptor descriptor80;
	private final static FieldDescriptor descriptor81;
	private final static FieldDescriptor descriptor82;
	private final static FieldDescriptor descriptor83;
	private final static FieldDescriptor descriptor84;
	private final static FieldDescriptor descriptor85;
	private final static FieldDescriptor descriptor86;
	private final static FieldDescriptor descriptor87;
	private final static FieldDescriptor descriptor88;
	private final static FieldDescriptor descriptor89;
	private final static FieldDescriptor descriptor90;
	private final static FieldDescriptor descriptor91;
	private final static FieldDescriptor descriptor92;
	private final static FieldDescriptor descriptor93;
	private final static FieldDescriptor descriptor94;
	private final static FieldDescriptor descriptor95;
	private final static FieldDescriptor descriptor96;
	private final static FieldDescriptor descriptor97;
	private final static FieldDescriptor descriptor98;
	private final static FieldDescriptor descriptor99;
	private final static FieldDescriptor descriptor100;
	private final static FieldDescriptor descriptor101;
	private final static FieldDescriptor descriptor102;
	/**
	 * descriptor103 carries the highest tag, 106, under lookup id 15010. Across all 103
	 * descriptors the tags are distinct and cover 1 through 106 except 38, 41 and 43. Any tag
	 * added to this table must avoid the 103 already taken.
	 */
	private final static FieldDescriptor descriptor103;

	// Each descriptor pairs a field name with a numeric tag property.
	static {
		// One builder variable serves every descriptor. Each step reassigns it from
		// FieldDescriptor.builder before use, so no descriptor is built on the previous one's
		// builder.
		FieldDescriptor.Builder builder;
		// property is reassigned to a new AccountNameCheckResult for each descriptor before setTag
		// runs. No two descriptors share one of these objects.
		AccountNameCheckResult property;

		// Lookup ids rise by one per descriptor: descriptorN uses id 14907 + N. For example,
		// descriptor01 uses 14908, and descriptor103 uses 14907 + 103 = 15010. This class fetches
		// each name only here, at class load.
		builder = FieldDescriptor.builder(StringLookup.get(14908));
		property = new AccountNameCheckResult();
		// The tag is set before property.build(), so the built property carries it. withProperty
		// attaches that property to the named builder, and the outer build produces the descriptor
		// stored in the static final field.
		property.setTag(1);
		descriptor01 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14909));
		property = new AccountNameCheckResult();
		property.setTag(2);
		descriptor02 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14910));
		property = new AccountNameCheckResult();
		// Tags do not follow declaration order. The third descriptor gets tag 37, while tag 3 goes
		// to descriptor05 at the fifth step.
		property.setTag(37);
		descriptor03 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14911));
		property = new AccountNameCheckResult();
		// descriptor04 gets tag 61, which matches the valueForTag61 getter that encode pairs with
		// it.
		property.setTag(61);
		descriptor04 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14912));
		property = new AccountNameCheckResult();
		property.setTag(3);
		descriptor05 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14913));
		property = new AccountNameCheckResult();
		property.setTag(20);
		descriptor06 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14914));
		property = new AccountNameCheckResult();
		property.setTag(4);
		descriptor07 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14915));
		property = new AccountNameCheckResult();
		property.setTag(29);
		descriptor08 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14916));
		property = new AccountNameCheckResult();
		property.setTag(5);
		descriptor09 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14917));
		property = new AccountNameCheckResult();
		property.setTag(59);
		descriptor10 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14918));
		property = new AccountNameCheckResult();
		property.setTag(6);
		descriptor11 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14919));
		property = new AccountNameCheckResult();
		property.setTag(79);
		descriptor12 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14920));
		property = new AccountNameCheckResult();
		property.setTag(7);
		descriptor13 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14921));
		property = new AccountNameCheckResult();
		property.setTag(58);
		descriptor14 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14922));
		property = new AccountNameCheckResult();
		// descriptor15 and descriptor16 take tags 48 and 49, well above their positions.
		// descriptor17 then drops back to tag 18.
		property.setTag(48);
		descriptor15 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14923));
		property = new AccountNameCheckResult();
		property.setTag(49);
		descriptor16 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14924));
		property = new AccountNameCheckResult();
		property.setTag(18);
		descriptor17 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14925));
		property = new AccountNameCheckResult();
		property.setTag(26);
		descriptor18 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14926));
		property = new AccountNameCheckResult();
		property.setTag(27);
		descriptor19 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14927));
		property = new AccountNameCheckResult();
		property.setTag(28);
		descriptor20 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14928));
		property = new AccountNameCheckResult();
		property.setTag(44);
		descriptor21 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14929));
		property = new AccountNameCheckResult();
		property.setTag(45);
		descriptor22 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14930));
		property = new AccountNameCheckResult();
		property.setTag(19);
		descriptor23 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14931));
		property = new AccountNameCheckResult();
		property.setTag(21);
		descriptor24 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14932));
		property = new AccountNameCheckResult();
		property.setTag(22);
		descriptor25 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14933));
		property = new AccountNameCheckResult();
		// From descriptor26 to descriptor35, the tags run 8 through 17 alongside lookup ids 14933
		// to 14942. This is one of the few stretches where consecutive descriptors take
		// consecutive tags.
		property.setTag(8);
		descriptor26 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14934));
		property = new AccountNameCheckResult();
		property.setTag(9);
		descriptor27 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14935));
		property = new AccountNameCheckResult();
		property.setTag(10);
		descriptor28 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14936));
		property = new AccountNameCheckResult();
		property.setTag(11);
		descriptor29 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14937));
		property = new AccountNameCheckResult();
		property.setTag(12);
		descriptor30 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14938));
		property = new AccountNameCheckResult();
		property.setTag(13);
		descriptor31 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14939));
		property = new AccountNameCheckResult();
		property.setTag(14);
		descriptor32 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14940));
		property = new AccountNameCheckResult();
		property.setTag(15);
		descriptor33 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14941));
		property = new AccountNameCheckResult();
		property.setTag(16);
		descriptor34 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14942));
		property = new AccountNameCheckResult();
		property.setTag(17);
		descriptor35 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14943));
		property = new AccountNameCheckResult();
		property.setTag(23);
		descriptor36 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14944));
		property = new AccountNameCheckResult();
		property.setTag(24);
		descriptor37 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14945));
		property = new AccountNameCheckResult();
		property.setTag(25);
		descriptor38 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14946));
		property = new AccountNameCheckResult();
		property.setTag(39);
		descriptor39 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14947));
		property = new AccountNameCheckResult();
		property.setTag(40);
		descriptor40 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14948));
		property = new AccountNameCheckResult();
		// descriptor41 to descriptor47 take tags 30 to 36 in a row. Tag 36, the last of them, is
		// the one encode fills from valueForTag36.
		property.setTag(30);
		descriptor41 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14949));
		property = new AccountNameCheckResult();
		property.setTag(31);
		descriptor42 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14950));
		property = new AccountNameCheckResult();
		property.setTag(32);
		descriptor43 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14951));
		property = new AccountNameCheckResult();
		property.setTag(33);
		descriptor44 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14952));
		property = new AccountNameCheckResult();
		property.setTag(34);
		descriptor45 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14953));
		property = new AccountNameCheckResult();
		property.setTag(35);
		descriptor46 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14954));
		property = new AccountNameCheckResult();
		// descriptor47's tag 36 matches the valueForTag36 getter used for it in encode.
		property.setTag(36);
		descriptor47 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14955));
		property = new AccountNameCheckResult();
		property.setTag(46);
		descriptor48 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14956));
		property = new AccountNameCheckResult();
		property.setTag(47);
		descriptor49 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14957));
		property = new AccountNameCheckResult();
		property.setTag(69);
		descriptor50 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14958));
		property = new AccountNameCheckResult();
		property.setTag(42);
		descriptor51 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14959));
		property = new AccountNameCheckResult();
		property.setTag(50);
		descriptor52 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14960));
		property = new AccountNameCheckResult();
		property.setTag(51);
		descriptor53 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14961));
		property = new AccountNameCheckResult();
		property.setTag(52);
		descriptor54 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14962));
		property = new AccountNameCheckResult();
		property.setTag(53);
		descriptor55 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14963));
		property = new AccountNameCheckResult();
		property.setTag(54);
		descriptor56 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14964));
		property = new AccountNameCheckResult();
		property.setTag(60);
		descriptor57 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14965));
		property = new AccountNameCheckResult();
		// Tags jump from 60 to 85 here: descriptor58 to descriptor60 take 85, 86 and 87. Tags 61
		// to 84 are spread over other descriptors before and after them, such as descriptor04 with
		// 61 and descriptor12 with 79.
		property.setTag(85);
		descriptor58 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14966));
		property = new AccountNameCheckResult();
		property.setTag(86);
		descriptor59 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14967));
		property = new AccountNameCheckResult();
		property.setTag(87);
		descriptor60 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14968));
		property = new AccountNameCheckResult();
		// descriptor61 to descriptor63 fall back to tags 55 to 57, right after 85 to 87. Tag order
		// and declaration order keep diverging through the middle of the table.
		property.setTag(55);
		descriptor61 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14969));
		property = new AccountNameCheckResult();
		property.setTag(56);
		descriptor62 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14970));
		property = new AccountNameCheckResult();
		property.setTag(57);
		descriptor63 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14971));
		property = new AccountNameCheckResult();
		property.setTag(62);
		descriptor64 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14972));
		property = new AccountNameCheckResult();
		property.setTag(63);
		descriptor65 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14973));
		property = new AccountNameCheckResult();
		property.setTag(64);
		descriptor66 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14974));
		property = new AccountNameCheckResult();
		property.setTag(65);
		descriptor67 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14975));
		property = new AccountNameCheckResult();
		property.setTag(66);
		descriptor68 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14976));
		property = new AccountNameCheckResult();
		property.setTag(67);
		descriptor69 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14977));
		property = new AccountNameCheckResult();
		property.setTag(68);
		descriptor70 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14978));
		property = new AccountNameCheckResult();
		property.setTag(70);
		descriptor71 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14979));
		property = new AccountNameCheckResult();
		property.setTag(71);
		descriptor72 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14980));
		property = new AccountNameCheckResult();
		property.setTag(72);
		descriptor73 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14981));
		property = new AccountNameCheckResult();
		property.setTag(73);
		descriptor74 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14982));
		property = new AccountNameCheckResult();
		property.setTag(74);
		descriptor75 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14983));
		property = new AccountNameCheckResult();
		property.setTag(75);
		descriptor76 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14984));
		property = new AccountNameCheckResult();
		property.setTag(76);
		descriptor77 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14985));
		property = new AccountNameCheckResult();
		property.setTag(77);
		descriptor78 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14986));
		property = new AccountNameCheckResult();
		property.setTag(78);
		descriptor79 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14987));
		property = new AccountNameCheckResult();
		property.setTag(80);
		descriptor80 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14988));
		property = new AccountNameCheckResult();
		property.setTag(81);
		descriptor81 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14989));
		property = new AccountNameCheckResult();
		property.setTag(82);
		descriptor82 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14990));
		property = new AccountNameCheckResult();
		property.setTag(83);
		descriptor83 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14991));
		property = new AccountNameCheckResult();
		property.setTag(84);
		descriptor84 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14992));
		property = new AccountNameCheckResult();
		// From descriptor85 onward, each tag is the position plus three: descriptor85 takes 88,
		// and descriptor103 takes 106. This covers the last 19 descriptors.
		property.setTag(88);
		descriptor85 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14993));
		property = new AccountNameCheckResult();
		property.setTag(89);
		descriptor86 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14994));
		property = new AccountNameCheckResult();
		property.setTag(90);
		descriptor87 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14995));
		property = new AccountNameCheckResult();
		property.setTag(91);
		descriptor88 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14996));
		property = new AccountNameCheckResult();
		property.setTag(92);
		descriptor89 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14997));
		property = new AccountNameCheckResult();
		property.setTag(93);
		descriptor90 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14998));
		property = new AccountNameCheckResult();
		property.setTag(94);
		descriptor91 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(14999));
		property = new AccountNameCheckResult();
		property.setTag(95);
		descriptor92 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15000));
		property = new AccountNameCheckResult();
		property.setTag(96);
		descriptor93 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15001));
		property = new AccountNameCheckResult();
		property.setTag(97);
		descriptor94 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15002));
		property = new AccountNameCheckResult();
		property.setTag(98);
		descriptor95 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15003));
		property = new AccountNameCheckResult();
		property.setTag(99);
		descriptor96 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15004));
		property = new AccountNameCheckResult();
		property.setTag(100);
		descriptor97 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15005));
		property = new AccountNameCheckResult();
		property.setTag(101);
		descriptor98 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15006));
		property = new AccountNameCheckResult();
		property.setTag(102);
		descriptor99 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15007));
		property = new AccountNameCheckResult();
		property.setTag(103);
		descriptor100 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15008));
		property = new AccountNameCheckResult();
		property.setTag(104);
		descriptor101 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15009));
		property = new AccountNameCheckResult();
		property.setTag(105);
		descriptor102 = builder.withProperty(property.build()).build();
		builder = FieldDescriptor.builder(StringLookup.get(15010));
		property = new AccountNameCheckResult();
		property.setTag(106);
		descriptor103 = builder.withProperty(property.build()).build();
	}

	/**
	 * The constructor is private, so INSTANCE, created at class load, is the only instance this
	 * class makes. The body is empty because every field the encoder reads is static.
	 */
	private ReportEncoder() {
	}

	/**
	 * The IOException declared here comes from EncoderContext.add. If any add throws, encode stops
	 * at once, and the descriptors after it are not added for that report.
	 */
	@Override
	public final void encode(Object o, Object o1) throws IOException {
		// The cast throws ClassCastException when o is not a CrashReport. A null o passes the cast
		// but throws NullPointerException at the first getter, valueForTag1, before anything is
		// added.
		CrashReport crashReport = (CrashReport) o;
		// The cast throws ClassCastException when o1 is not an EncoderContext. A null o1 passes
		// the cast; valueForTag1 is still called as the first argument, and then invoking add
		// throws NullPointerException.
		EncoderContext encoderContext = (EncoderContext) o1;

		// Fields are added in declaration order, descriptor01 through descriptor103, not in tag
		// order. For example, the third add carries tag 37 and the fifth carries tag 3.
		encoderContext.add(descriptor01, crashReport.valueForTag1());
		// valueForTag2 pairs with descriptor02, tag 2. In each of the six getter calls in this
		// method, the getter's number matches its descriptor's tag: 1, 2, 61, 6, 79 and 36.
		encoderContext.add(descriptor02, crashReport.valueForTag2());
		// descriptor03 (tag 37) is passed with null rather than skipped, so the context gets one
		// add per descriptor, 103 in all. What happens to a null value is up to
		// EncoderContext.add.
		encoderContext.add(descriptor03, null);
		// In the fourth add the getter follows the tag, not the position, so valueForTag61 feeds
		// descriptor04.
		encoderContext.add(descriptor04, crashReport.valueForTag61());
		encoderContext.add(descriptor05, null);
		encoderContext.add(descriptor06, null);

		// descriptor07 to descriptor10, with tags 4, 29, 5 and 59, receive null like descriptor05
		// and descriptor06 above. The next report value arrives at descriptor11.
		encoderContext.add(descriptor07, null);
		encoderContext.add(descriptor08, null);
		encoderContext.add(descriptor09, null);
		encoderContext.add(descriptor10, null);
		// descriptor11 has tag 6, so valueForTag6 fills it.
		encoderContext.add(descriptor11, crashReport.valueForTag6());
		// descriptor12 carries tag 79. valueForTag79 is the last report value before descriptor47.
		encoderContext.add(descriptor12, crashReport.valueForTag79());

		// descriptor13 through descriptor46 all receive null, a run of 34 adds. Each still carries
		// its own tag; for example, descriptor13 has tag 7 and descriptor46 has tag 35.
		encoderContext.add(descriptor13, null);
		encoderContext.add(descriptor14, null);
		encoderContext.add(descriptor15, null);
		encoderContext.add(descriptor16, null);
		encoderContext.add(descriptor17, null);
		encoderContext.add(descriptor18, null);

		encoderContext.add(descriptor19, null);
		encoderContext.add(descriptor20, null);
		encoderContext.add(descriptor21, null);
		encoderContext.add(descriptor22, null);
		encoderContext.add(descriptor23, null);
		encoderContext.add(descriptor24, null);

		encoderContext.add(descriptor25, null);
		encoderContext.add(descriptor26, null);
		encoderContext.add(descriptor27, null);
		encoderContext.add(descriptor28, null);
		encoderContext.add(descriptor29, null);
		encoderContext.add(descriptor30, null);

		encoderContext.add(descriptor31, null);
		encoderContext.add(descriptor32, null);
		encoderContext.add(descriptor33, null);
		encoderContext.add(descriptor34, null);
		encoderContext.add(descriptor35, null);
		encoderContext.add(descriptor36, null);

		encoderContext.add(descriptor37, null);
		encoderContext.add(descriptor38, null);
		encoderContext.add(descriptor39, null);
		encoderContext.add(descriptor40, null);
		encoderContext.add(descriptor41, null);
		encoderContext.add(descriptor42, null);

		encoderContext.add(descriptor43, null);
		encoderContext.add(descriptor44, null);
		encoderContext.add(descriptor45, null);
		encoderContext.add(descriptor46, null);
		// descriptor47, with tag 36, is the sixth and last add that carries a report value.
		encoderContext.add(descriptor47, crashReport.valueForTag36());
		// descriptor48 through descriptor103, 56 descriptors, are all added with null.
		encoderContext.add(descriptor48, null);

		encoderContext.add(descriptor49, null);
		encoderContext.add(descriptor50, null);
		encoderContext.add(descriptor51, null);
		encoderContext.add(descriptor52, null);
		encoderContext.add(descriptor53, null);
		encoderContext.add(descriptor54, null);

		encoderContext.add(descriptor55, null);
		encoderContext.add(descriptor56, null);
		encoderContext.add(descriptor57, null);
		// descriptor58 to descriptor60 carry tags 85 to 87, yet they are added ahead of
		// descriptor61 to descriptor63, which carry tags 55 to 57.
		encoderContext.add(descriptor58, null);
		encoderContext.add(descriptor59, null);
		encoderContext.add(descriptor60, null);

		// descriptor61 was built from lookup id 14968 with tag 55, and like its neighbours it is
		// added with null.
		encoderContext.add(descriptor61, null);
		encoderContext.add(descriptor62, null);
		encoderContext.add(descriptor63, null);
		encoderContext.add(descriptor64, null);
		encoderContext.add(descriptor65, null);
		encoderContext.add(descriptor66, null);

		encoderContext.add(descriptor67, null);
		encoderContext.add(descriptor68, null);
		encoderContext.add(descriptor69, null);
		encoderContext.add(descriptor70, null);
		encoderContext.add(descriptor71, null);
		encoderContext.add(descriptor72, null);

		encoderContext.add(descriptor73, null);
		encoderContext.add(descriptor74, null);
		encoderContext.add(descriptor75, null);
		encoderContext.add(descriptor76, null);
		encoderContext.add(descriptor77, null);
		encoderContext.add(descriptor78, null);

		encoderContext.add(descriptor79, null);
		// descriptor80 to descriptor84 form the stretch where position equals tag, 80 through 84.
		encoderContext.add(descriptor80, null);
		encoderContext.add(descriptor81, null);
		encoderContext.add(descriptor82, null);
		encoderContext.add(descriptor83, null);
		encoderContext.add(descriptor84, null);

		// descriptor85 onward carry tags 88 to 106, three above their positions, and every one is
		// added with null.
		encoderContext.add(descriptor85, null);
		encoderContext.add(descriptor86, null);
		encoderContext.add(descriptor87, null);
		encoderContext.add(descriptor88, null);
		encoderContext.add(descriptor89, null);
		encoderContext.add(descriptor90, null);

		encoderContext.add(descriptor91, null);
		encoderContext.add(descriptor92, null);
		encoderContext.add(descriptor93, null);
		encoderContext.add(descriptor94, null);
		encoderContext.add(descriptor95, null);
		encoderContext.add(descriptor96, null);

		encoderContext.add(descriptor97, null);
		encoderContext.add(descriptor98, null);
		encoderContext.add(descriptor99, null);
		encoderContext.add(descriptor100, null);
		encoderContext.add(descriptor101, null);
		encoderContext.add(descriptor102, null);

		// This last add passes descriptor103 with tag 106. encode then returns without any further
		// call on the context.
		encoderContext.add(descriptor103, null);
	}
}
