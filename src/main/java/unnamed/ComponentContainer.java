/*
 * Keeps its own copy of a component list and finds components by class. Presence checks and
 * multi-result lookups accept subclasses, while the single lookup needs the exact class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ComponentContainer {

  public final ArrayList<Component> components;

  public ComponentContainer(ArrayList components) {
    // Copying means later changes to the caller's list do not reach this container.
    this.components = new ArrayList<>(components);
  }

  /**
   * Returns true at the first component of componentClass or a subtype; an empty list gives false.
   */
  public final boolean hasComponent(Class<?> componentClass) {
    Iterator iterator = this.components.iterator();

    Component component;
    do {
      if (!iterator.hasNext()) {
        return false;
      }

      component = (Component) iterator.next();
    } while (!componentClass.isAssignableFrom(component.getClass()));

    return true;
  }

  /**
   * Matches only the exact runtime class, so subclass instances are skipped; returns the first
   * match or null.
   */
  public final Component getComponent(Class componentClass) {
    Iterator iterator = this.components.iterator();

    Component found;
    Component component;
    do {
      if (!iterator.hasNext()) {
        found = null;
        return found;
      }

      component = (Component) iterator.next();
    } while (component.getClass() != componentClass);

    found = component;
    return found;
  }

  /**
   * Collects matches into a new list in their original order; the list is empty, not null, when
   * nothing matches.
   */
  public final ArrayList getComponents(Class componentClass) {
    ArrayList destination = new ArrayList();
    Iterator iterator = this.components.iterator();

    while (iterator.hasNext()) {
      Object element = iterator.next();
      Component it = (Component) element;
      if (componentClass.isAssignableFrom(it.getClass())) {
        destination.add(element);
      }
    }

    return destination;
  }

  public static String describeComponents(ComponentContainer container) {
    List names = new ArrayList();
    Iterator componentIterator = container.components.iterator();

    while (componentIterator.hasNext()) {
      Object item = componentIterator.next();
      names.add(((Component) item).getClass().getSimpleName());
    }

    // Joins names with " | ", e.g. simple names Foo and Bar give "Foo | Bar".
    StringBuilder sb = new StringBuilder();
    Iterator nameIterator = names.iterator();
    if (nameIterator.hasNext()) {
      sb.append((String) nameIterator.next());

      while (nameIterator.hasNext()) {
        sb.append((CharSequence) " | ");
        sb.append((String) nameIterator.next());
      }
    }

    return sb.toString();
  }
}
