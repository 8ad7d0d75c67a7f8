package unnamed;

/** Priority of a stored event; batches are filled in this order after the requested one. */
public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
