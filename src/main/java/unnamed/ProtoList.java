package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** The list of a repeated message field. */
public interface ProtoList extends List, RandomAccess {
}
