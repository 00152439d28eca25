package app.collect;

/**
 * The values that {@link SessionEncoder} writes, one per field tag 1 to 7.
 */
public interface SessionRecord {

    Object firstValue();

    Object secondValue();

    Object thirdValue();

    Object fourthValue();

    Object fifthValue();

    Object sixthValue();

    Object seventhValue();
}
