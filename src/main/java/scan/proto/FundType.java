package scan.proto;

/**
 * Enum of the scan messages, carried as an int: forNumber gives the 1-based position of the
 * constant with that wire number, or 0 when there is none. BarcodeContainer.getOrientation reads
 * it and maps 0 to 1, the first constant; the tree names no constant but that first one (wire
 * number 0, the field's default), so no other number is known.
 */
final class FundType {
    private FundType() {
    }

    static int forNumber(int number) {
        return number == 0 ? 1 : 0;
    }
}
