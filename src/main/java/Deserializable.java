/**
 * Lets a newly constructed instance read its own fields from a Deserializer.
 */
interface Deserializable {
    void readFrom(Deserializer deserializer);
}
