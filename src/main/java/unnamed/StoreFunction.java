package unnamed;

/** A function run on the store's database; gives its result. */
public interface StoreFunction {
    Object apply(Object db);
}
