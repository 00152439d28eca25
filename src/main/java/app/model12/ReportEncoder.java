/*
 * Serializes a ReportData object through the Firebase encoders ObjectEncoder interface by giving
 * the supplied context one named field descriptor per protobuf tag. All descriptors are built once
 * during class initialization. Each pairs a name fetched from StringLookup with a tag property
 * made by protobufTag, and the single INSTANCE reuses them on every call. encode casts its two
 * arguments, then makes 106 add calls in a fixed order. Seven of them carry values read from the
 * report (tags 1, 2, 61, 7, 58, 33 and 106), and the rest pass null. The class has no field that
 * encode writes to.
 */
package app.model12;

import app.strings.StringLookup;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.lang.annotation.Annotation;

/**
 * Final with a private constructor, so INSTANCE is the only object of this type. It implements
 * ObjectEncoder without a type argument, which is why encode receives two Object parameters and
 * must cast them itself.
 */
public final class ReportEncoder implements ObjectEncoder {

  /**
   * Java runs static initializers in textual order, so this is created before every descriptor
   * below. At that moment all descriptor fields are still null, which is harmless only while the
   * constructor reads none of them.
   */
  static final ReportEncoder INSTANCE = new ReportEncoder();

  /**
   * Names come from consecutive StringLookup ids, 24831 through 24936, in declaration order. The
   * tag is the number in the field name: for example, fieldTag37 takes id 24833 and tag 37. If a
   * lookup throws here, class initialization fails and neither INSTANCE nor any descriptor becomes
   * usable.
   */
  private static final FieldDescriptor fieldTag1 = FieldDescriptor.builder(StringLookup.get(24831)).withProperty(
          protobufTag(1)).build();
  private static final FieldDescriptor fieldTag2 = FieldDescriptor.builder(StringLookup.get(24832)).withProperty(
          protobufTag(2)).build();
  /**
   * Declaration order matches the order of the add calls in encode, not tag order. Keeping the two
   * lists aligned makes it easy to check that every descriptor is added exactly once.
   */
  private static final FieldDescriptor fieldTag37 = FieldDescriptor.builder(StringLookup.get(24833)).withProperty(
          protobufTag(37)).build();
  private static final FieldDescriptor fieldTag61 = FieldDescriptor.builder(StringLookup.get(24834)).withProperty(
          protobufTag(61)).build();
  private static final FieldDescriptor fieldTag3 = FieldDescriptor.builder(StringLookup.get(24835)).withProperty(
          protobufTag(3)).build();
  private static final FieldDescriptor fieldTag20 = FieldDescriptor.builder(StringLookup.get(24836)).withProperty(
          protobufTag(20)).build();
  private static final FieldDescriptor fieldTag4 = FieldDescriptor.builder(StringLookup.get(24837)).withProperty(
          protobufTag(4)).build();
  private static final FieldDescriptor fieldTag29 = FieldDescriptor.builder(StringLookup.get(24838)).withProperty(
          protobufTag(29)).build();
  private static final FieldDescriptor fieldTag5 = FieldDescriptor.builder(StringLookup.get(24839)).withProperty(
          protobufTag(5)).build();
  private static final FieldDescriptor fieldTag59 = FieldDescriptor.builder(StringLookup.get(24840)).withProperty(
          protobufTag(59)).build();
  private static final FieldDescriptor fieldTag6 = FieldDescriptor.builder(StringLookup.get(24841)).withProperty(
          protobufTag(6)).build();
  private static final FieldDescriptor fieldTag79 = FieldDescriptor.builder(StringLookup.get(24842)).withProperty(
          protobufTag(79)).build();
  private static final FieldDescriptor fieldTag7 = FieldDescriptor.builder(StringLookup.get(24843)).withProperty(
          protobufTag(7)).build();
  private static final FieldDescriptor fieldTag58 = FieldDescriptor.builder(StringLookup.get(24844)).withProperty(
          protobufTag(58)).build();
  private static final FieldDescriptor fieldTag48 = FieldDescriptor.builder(StringLookup.get(24845)).withProperty(
          protobufTag(48)).build();
  private static final FieldDescriptor fieldTag49 = FieldDescriptor.builder(StringLookup.get(24846)).withProperty(
          protobufTag(49)).build();
  private static final FieldDescriptor fieldTag18 = FieldDescriptor.builder(StringLookup.get(24847)).withProperty(
          protobufTag(18)).build();
  private static final FieldDescriptor fieldTag26 = FieldDescriptor.builder(StringLookup.get(24848)).withProperty(
          protobufTag(26)).build();
  private static final FieldDescriptor fieldTag27 = FieldDescriptor.builder(StringLookup.get(24849)).withProperty(
          protobufTag(27)).build();
  private static final FieldDescriptor fieldTag28 = FieldDescriptor.builder(StringLookup.get(24850)).withProperty(
          protobufTag(28)).build();
  private static final FieldDescriptor fieldTag44 = FieldDescriptor.builder(StringLookup.get(24851)).withProperty(
          protobufTag(44)).build();
  private static final FieldDescriptor fieldTag45 = FieldDescriptor.builder(StringLookup.get(24852)).withProperty(
          protobufTag(45)).build();
  private static final FieldDescriptor fieldTag19 = FieldDescriptor.builder(StringLookup.get(24853)).withProperty(
          protobufTag(19)).build();
  private static final FieldDescriptor fieldTag21 = FieldDescriptor.builder(StringLookup.get(24854)).withProperty(
          protobufTag(21)).build();
  private static final FieldDescriptor fieldTag22 = FieldDescriptor.builder(StringLookup.get(24855)).withProperty(
          protobufTag(22)).build();
  private static final FieldDescriptor fieldTag8 = FieldDescriptor.builder(StringLookup.get(24856)).withProperty(
          protobufTag(8)).build();
  private static final FieldDescriptor fieldTag9 = FieldDescriptor.builder(StringLookup.get(24857)).withProperty(
          protobufTag(9)).build();
  private static final FieldDescriptor fieldTag10 = FieldDescriptor.builder(StringLookup.get(24858)).withProperty(
          protobufTag(10)).build();
  private static final FieldDescriptor fieldTag11 = FieldDescriptor.builder(StringLookup.get(24859)).withProperty(
          protobufTag(11)).build();
  private static final FieldDescriptor fieldTag12 = FieldDescriptor.builder(StringLookup.get(24860)).withProperty(
          protobufTag(12)).build();
  private static final FieldDescriptor fieldTag13 = FieldDescriptor.builder(StringLookup.get(24861)).withProperty(
          protobufTag(13)).build();
  private static final FieldDescriptor fieldTag14 = FieldDescriptor.builder(StringLookup.get(24862)).withProperty(
          protobufTag(14)).build();
  private static final FieldDescriptor fieldTag15 = FieldDescriptor.builder(StringLookup.get(24863)).withProperty(
          protobufTag(15)).build();
  private static final FieldDescriptor fieldTag16 = FieldDescriptor.builder(StringLookup.get(24864)).withProperty(
          protobufTag(16)).build();
  private static final FieldDescriptor fieldTag17 = FieldDescriptor.builder(StringLookup.get(24865)).withProperty(
          protobufTag(17)).build();
  private static final FieldDescriptor fieldTag23 = FieldDescriptor.builder(StringLookup.get(24866)).withProperty(
          protobufTag(23)).build();
  private static final FieldDescriptor fieldTag24 = FieldDescriptor.builder(StringLookup.get(24867)).withProperty(
          protobufTag(24)).build();
  private static final FieldDescriptor fieldTag25 = FieldDescriptor.builder(StringLookup.get(24868)).withProperty(
          protobufTag(25)).build();
  private static final FieldDescriptor fieldTag39 = FieldDescriptor.builder(StringLookup.get(24869)).withProperty(
          protobufTag(39)).build();
  private static final FieldDescriptor fieldTag40 = FieldDescriptor.builder(StringLookup.get(24870)).withProperty(
          protobufTag(40)).build();
  private static final FieldDescriptor fieldTag30 = FieldDescriptor.builder(StringLookup.get(24871)).withProperty(
          protobufTag(30)).build();
  private static final FieldDescriptor fieldTag31 = FieldDescriptor.builder(StringLookup.get(24872)).withProperty(
          protobufTag(31)).build();
  private static final FieldDescriptor fieldTag32 = FieldDescriptor.builder(StringLookup.get(24873)).withProperty(
          protobufTag(32)).build();
  private static final FieldDescriptor fieldTag33 = FieldDescriptor.builder(StringLookup.get(24874)).withProperty(
          protobufTag(33)).build();
  private static final FieldDescriptor fieldTag34 = FieldDescriptor.builder(StringLookup.get(24875)).withProperty(
          protobufTag(34)).build();
  private static final FieldDescriptor fieldTag35 = FieldDescriptor.builder(StringLookup.get(24876)).withProperty(
          protobufTag(35)).build();
  private static final FieldDescriptor fieldTag36 = FieldDescriptor.builder(StringLookup.get(24877)).withProperty(
          protobufTag(36)).build();
  private static final FieldDescriptor fieldTag46 = FieldDescriptor.builder(StringLookup.get(24878)).withProperty(
          protobufTag(46)).build();
  private static final FieldDescriptor fieldTag47 = FieldDescriptor.builder(StringLookup.get(24879)).withProperty(
          protobufTag(47)).build();
  private static final FieldDescriptor fieldTag69 = FieldDescriptor.builder(StringLookup.get(24880)).withProperty(
          protobufTag(69)).build();
  /**
   * No descriptor in this class uses tag 38, 41 or 43. Tag 42 sits between 69 and 50 here, because
   * that is where encode adds it.
   */
  private static final FieldDescriptor fieldTag42 = FieldDescriptor.builder(StringLookup.get(24881)).withProperty(
          protobufTag(42)).build();
  private static final FieldDescriptor fieldTag50 = FieldDescriptor.builder(StringLookup.get(24882)).withProperty(
          protobufTag(50)).build();
  private static final FieldDescriptor fieldTag51 = FieldDescriptor.builder(StringLookup.get(24883)).withProperty(
          protobufTag(51)).build();
  private static final FieldDescriptor fieldTag52 = FieldDescriptor.builder(StringLookup.get(24884)).withProperty(
          protobufTag(52)).build();
  private static final FieldDescriptor fieldTag53 = FieldDescriptor.builder(StringLookup.get(24885)).withProperty(
          protobufTag(53)).build();
  private static final FieldDescriptor fieldTag54 = FieldDescriptor.builder(StringLookup.get(24886)).withProperty(
          protobufTag(54)).build();
  private static final FieldDescriptor fieldTag60 = FieldDescriptor.builder(StringLookup.get(24887)).withProperty(
          protobufTag(60)).build();
  /**
   * Tags 85 to 87 are declared between 60 and 55, mirroring their place in encode. When the output
   * is protobuf, readers accept fields in any order, so this placement changes only the byte
   * order, not what a reader decodes.
   */
  private static final FieldDescriptor fieldTag85 = FieldDescriptor.builder(StringLookup.get(24888)).withProperty(
          protobufTag(85)).build();
  private static final FieldDescriptor fieldTag86 = FieldDescriptor.builder(StringLookup.get(24889)).withProperty(
          protobufTag(86)).build();
  private static final FieldDescriptor fieldTag87 = FieldDescriptor.builder(StringLookup.get(24890)).withProperty(
          protobufTag(87)).build();
  private static final FieldDescriptor fieldTag55 = FieldDescriptor.builder(StringLookup.get(24891)).withProperty(
          protobufTag(55)).build();
  private static final FieldDescriptor fieldTag56 = FieldDescriptor.builder(StringLookup.get(24892)).withProperty(
          protobufTag(56)).build();
  private static final FieldDescriptor fieldTag57 = FieldDescriptor.builder(StringLookup.get(24893)).withProperty(
          protobufTag(57)).build();
  private static final FieldDescriptor fieldTag62 = FieldDescriptor.builder(StringLookup.get(24894)).withProperty(
          protobufTag(62)).build();
  private static final FieldDescriptor fieldTag63 = FieldDescriptor.builder(StringLookup.get(24895)).withProperty(
          protobufTag(63)).build();
  private static final FieldDescriptor fieldTag64 = FieldDescriptor.builder(StringLookup.get(24896)).withProperty(
          protobufTag(64)).build();
  private static final FieldDescriptor fieldTag65 = FieldDescriptor.builder(StringLookup.get(24897)).withProperty(
          protobufTag(65)).build();
  private static final FieldDescriptor fieldTag66 = FieldDescriptor.builder(StringLookup.get(24898)).withProperty(
          protobufTag(66)).build();
  private static final FieldDescriptor fieldTag67 = FieldDescriptor.builder(StringLookup.get(24899)).withProperty(
          protobufTag(67)).build();
  private static final FieldDescriptor fieldTag68 = FieldDescriptor.builder(StringLookup.get(24900)).withProperty(
          protobufTag(68)).build();
  private static final FieldDescriptor fieldTag70 = FieldDescriptor.builder(StringLookup.get(24901)).withProperty(
          protobufTag(70)).build();
  private static final FieldDescriptor fieldTag71 = FieldDescriptor.builder(StringLookup.get(24902)).withProperty(
          protobufTag(71)).build();
  private static final FieldDescriptor fieldTag72 = FieldDescriptor.builder(StringLookup.get(24903)).withProperty(
          protobufTag(72)).build();
  private static final FieldDescriptor fieldTag73 = FieldDescriptor.builder(StringLookup.get(24904)).withProperty(
          protobufTag(73)).build();
  private static final FieldDescriptor fieldTag74 = FieldDescriptor.builder(StringLookup.get(24905)).withProperty(
          protobufTag(74)).build();
  private static final FieldDescriptor fieldTag75 = FieldDescriptor.builder(StringLookup.get(24906)).withProperty(
          protobufTag(75)).build();
  private static final FieldDescriptor fieldTag76 = FieldDescriptor.builder(StringLookup.get(24907)).withProperty(
          protobufTag(76)).build();
  private static final FieldDescriptor fieldTag77 = FieldDescriptor.builder(StringLookup.get(24908)).withProperty(
          protobufTag(77)).build();
  private static final FieldDescriptor fieldTag78 = FieldDescriptor.builder(StringLookup.get(24909)).withProperty(
          protobufTag(78)).build();
  private static final FieldDescriptor fieldTag80 = FieldDescriptor.builder(StringLookup.get(24910)).withProperty(
          protobufTag(80)).build();
  private static final FieldDescriptor fieldTag81 = FieldDescriptor.builder(StringLookup.get(24911)).withProperty(
          protobufTag(81)).build();
  private static final FieldDescriptor fieldTag82 = FieldDescriptor.builder(StringLookup.get(24912)).withProperty(
          protobufTag(82)).build();
  private static final FieldDescriptor fieldTag83 = FieldDescriptor.builder(StringLookup.get(24913)).withProperty(
          protobufTag(83)).build();
  private static final FieldDescriptor fieldTag84 = FieldDescriptor.builder(StringLookup.get(24914)).withProperty(
          protobufTag(84)).build();
  /**
   * From tag 88 onward, declarations run in plain ascending order up to 109.
   */
  private static final FieldDescriptor fieldTag88 = FieldDescriptor.builder(StringLookup.get(24915)).withProperty(
          protobufTag(88)).build();
  private static final FieldDescriptor fieldTag89 = FieldDescriptor.builder(StringLookup.get(24916)).withProperty(
          protobufTag(89)).build();
  private static final FieldDescriptor fieldTag90 = FieldDescriptor.builder(StringLookup.get(24917)).withProperty(
          protobufTag(90)).build();
  private static final FieldDescriptor fieldTag91 = FieldDescriptor.builder(StringLookup.get(24918)).withProperty(
          protobufTag(91)).build();
  private static final FieldDescriptor fieldTag92 = FieldDescriptor.builder(StringLookup.get(24919)).withProperty(
          protobufTag(92)).build();
  private static final FieldDescriptor fieldTag93 = FieldDescriptor.builder(StringLookup.get(24920)).withProperty(
          protobufTag(93)).build();
  private static final FieldDescriptor fieldTag94 = FieldDescriptor.builder(StringLookup.get(24921)).withProperty(
          protobufTag(94)).build();
  private static final FieldDescriptor fieldTag95 = FieldDescriptor.builder(StringLookup.get(24922)).withProperty(
          protobufTag(95)).build();
  private static final FieldDescriptor fieldTag96 = FieldDescriptor.builder(StringLookup.get(24923)).withProperty(
          protobufTag(96)).build();
  private static final FieldDescriptor fieldTag97 = FieldDescriptor.builder(StringLookup.get(24924)).withProperty(
          protobufTag(97)).build();
  private static final FieldDescriptor fieldTag98 = FieldDescriptor.builder(StringLookup.get(24925)).withProperty(
          protobufTag(98)).build();
  private static final FieldDescriptor fieldTag99 = FieldDescriptor.builder(StringLookup.get(24926)).withProperty(
          protobufTag(99)).build();
  private static final FieldDescriptor fieldTag100 = FieldDescriptor.builder(StringLookup.get(24927)).withProperty(
          protobufTag(100)).build();
  private static final FieldDescriptor fieldTag101 = FieldDescriptor.builder(StringLookup.get(24928)).withProperty(
          protobufTag(101)).build();
  private static final FieldDescriptor fieldTag102 = FieldDescriptor.builder(StringLookup.get(24929)).withProperty(
          protobufTag(102)).build();
  private static final FieldDescriptor fieldTag103 = FieldDescriptor.builder(StringLookup.get(24930)).withProperty(
          protobufTag(103)).build();
  private static final FieldDescriptor fieldTag104 = FieldDescriptor.builder(StringLookup.get(24931)).withProperty(
          protobufTag(104)).build();
  private static final FieldDescriptor fieldTag105 = FieldDescriptor.builder(StringLookup.get(24932)).withProperty(
          protobufTag(105)).build();
  private static final FieldDescriptor fieldTag106 = FieldDescriptor.builder(StringLookup.get(24933)).withProperty(
          protobufTag(106)).build();
  private static final FieldDescriptor fieldTag107 = FieldDescriptor.builder(StringLookup.get(24934)).withProperty(
          protobufTag(107)).build();
  private static final FieldDescriptor fieldTag108 = FieldDescriptor.builder(StringLookup.get(24935)).withProperty(
          protobufTag(108)).build();
  /**
   * Tag 109 is the highest tag and comes last in both declaration and encode order. Id 24936 ends
   * the run of names, giving 106 descriptors in all.
   */
  private static final FieldDescriptor fieldTag109 = FieldDescriptor.builder(StringLookup.get(24936)).withProperty(
          protobufTag(109)).build();

  /**
   * This runs during static initialization, before any descriptor has been assigned, so any logic
   * added here cannot rely on the descriptor fields.
   */
  private ReportEncoder() {}

  // Builds the protobuf tag property attached to a field descriptor.
  private static Annotation protobufTag(int tag) {
    // A new builder is created on each call, so every descriptor receives its own config object.
    // The int becomes the field number stored in the returned property: for example,
    // protobufTag(61) yields the property attached to fieldTag61. The method is called from static
    // initializers, so it must not read any static field of this class.
    FieldConfigBuilder configBuilder = new FieldConfigBuilder();
    configBuilder.tag(tag);
    // The built config is returned as an Annotation, the type that
    // FieldDescriptor.Builder.withProperty accepts, which lets the context find the tag when it
    // writes the field.
    return EncoderAdapters.protobuf(configBuilder.build());
  }

  /**
   * Makes one add call per descriptor, pairing it with the value for that tag; the context decides
   * how each value is written. Any IOException thrown by add propagates to the caller unchanged.
   */
  @Override
  public final void encode(Object o, Object o2) throws IOException {
    // Both casts throw ClassCastException if the arguments are not a ReportData and an
    // ObjectEncoderContext. A null report passes the cast but throws NullPointerException at the
    // first getter.
    ReportData report = (ReportData) o;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) o2;
    // The getters run on every call, so the output reflects the report's values at the moment
    // encode runs, not at construction.
    encoderContext.add(fieldTag1, report.getField1());
    encoderContext.add(fieldTag2, report.getField2());
    // Null is passed explicitly for this tag and for most of those below. Whether a null value is
    // written or skipped depends on the context in use, not on this class.
    encoderContext.add(fieldTag37, null);
    // Tag 61 is the fourth add even though its number is high; the order of calls, not the tag
    // numbers, sets the order in which the context receives fields.
    encoderContext.add(fieldTag61, report.getField61());
    encoderContext.add(fieldTag3, null);
    encoderContext.add(fieldTag20, null);
    encoderContext.add(fieldTag4, null);
    encoderContext.add(fieldTag29, null);
    encoderContext.add(fieldTag5, null);
    encoderContext.add(fieldTag59, null);
    encoderContext.add(fieldTag6, null);
    encoderContext.add(fieldTag79, null);
    // Tags 7 and 58 are the next two fields filled from the report, after eight adds with null
    // (tags 3, 20, 4, 29, 5, 59, 6 and 79).
    encoderContext.add(fieldTag7, report.getField7());
    encoderContext.add(fieldTag58, report.getField58());
    encoderContext.add(fieldTag48, null);
    encoderContext.add(fieldTag49, null);
    encoderContext.add(fieldTag18, null);
    encoderContext.add(fieldTag26, null);
    encoderContext.add(fieldTag27, null);
    encoderContext.add(fieldTag28, null);
    encoderContext.add(fieldTag44, null);
    encoderContext.add(fieldTag45, null);
    encoderContext.add(fieldTag19, null);
    encoderContext.add(fieldTag21, null);
    encoderContext.add(fieldTag22, null);
    // Tags 8 through 17 are added as one ascending run, all with null.
    encoderContext.add(fieldTag8, null);
    encoderContext.add(fieldTag9, null);
    encoderContext.add(fieldTag10, null);
    encoderContext.add(fieldTag11, null);
    encoderContext.add(fieldTag12, null);
    encoderContext.add(fieldTag13, null);
    encoderContext.add(fieldTag14, null);
    encoderContext.add(fieldTag15, null);
    encoderContext.add(fieldTag16, null);
    encoderContext.add(fieldTag17, null);
    encoderContext.add(fieldTag23, null);
    encoderContext.add(fieldTag24, null);
    encoderContext.add(fieldTag25, null);
    encoderContext.add(fieldTag39, null);
    encoderContext.add(fieldTag40, null);
    encoderContext.add(fieldTag30, null);
    encoderContext.add(fieldTag31, null);
    encoderContext.add(fieldTag32, null);
    // Between the add for tag 58 and the add for tag 106, tag 33 is the only one given a value
    // from the report.
    encoderContext.add(fieldTag33, report.getField33());
    encoderContext.add(fieldTag34, null);
    encoderContext.add(fieldTag35, null);
    encoderContext.add(fieldTag36, null);
    encoderContext.add(fieldTag46, null);
    encoderContext.add(fieldTag47, null);
    encoderContext.add(fieldTag69, null);
    encoderContext.add(fieldTag42, null);
    encoderContext.add(fieldTag50, null);
    encoderContext.add(fieldTag51, null);
    encoderContext.add(fieldTag52, null);
    encoderContext.add(fieldTag53, null);
    encoderContext.add(fieldTag54, null);
    encoderContext.add(fieldTag60, null);
    // Tags 85 to 87 follow 60 and come before 55, the same position they hold among the
    // declarations.
    encoderContext.add(fieldTag85, null);
    encoderContext.add(fieldTag86, null);
    encoderContext.add(fieldTag87, null);
    encoderContext.add(fieldTag55, null);
    encoderContext.add(fieldTag56, null);
    encoderContext.add(fieldTag57, null);
    encoderContext.add(fieldTag62, null);
    encoderContext.add(fieldTag63, null);
    encoderContext.add(fieldTag64, null);
    encoderContext.add(fieldTag65, null);
    encoderContext.add(fieldTag66, null);
    encoderContext.add(fieldTag67, null);
    encoderContext.add(fieldTag68, null);
    encoderContext.add(fieldTag70, null);
    encoderContext.add(fieldTag71, null);
    encoderContext.add(fieldTag72, null);
    encoderContext.add(fieldTag73, null);
    encoderContext.add(fieldTag74, null);
    encoderContext.add(fieldTag75, null);
    encoderContext.add(fieldTag76, null);
    encoderContext.add(fieldTag77, null);
    encoderContext.add(fieldTag78, null);
    encoderContext.add(fieldTag80, null);
    encoderContext.add(fieldTag81, null);
    encoderContext.add(fieldTag82, null);
    encoderContext.add(fieldTag83, null);
    encoderContext.add(fieldTag84, null);
    // From here to the end, tags are added in ascending order from 88 to 109.
    encoderContext.add(fieldTag88, null);
    encoderContext.add(fieldTag89, null);
    encoderContext.add(fieldTag90, null);
    encoderContext.add(fieldTag91, null);
    encoderContext.add(fieldTag92, null);
    encoderContext.add(fieldTag93, null);
    encoderContext.add(fieldTag94, null);
    encoderContext.add(fieldTag95, null);
    encoderContext.add(fieldTag96, null);
    encoderContext.add(fieldTag97, null);
    encoderContext.add(fieldTag98, null);
    encoderContext.add(fieldTag99, null);
    encoderContext.add(fieldTag100, null);
    encoderContext.add(fieldTag101, null);
    encoderContext.add(fieldTag102, null);
    encoderContext.add(fieldTag103, null);
    encoderContext.add(fieldTag104, null);
    encoderContext.add(fieldTag105, null);
    // Tag 106 uses getField106. It is the seventh and last value read from the report, so seven of
    // the 106 adds carry report data.
    encoderContext.add(fieldTag106, report.getField106());
    encoderContext.add(fieldTag107, null);
    encoderContext.add(fieldTag108, null);
    // This is the final add. If any earlier add throws, encode stops at that call, and the fields
    // already given to the context stay with it.
    encoderContext.add(fieldTag109, null);
  }
}
