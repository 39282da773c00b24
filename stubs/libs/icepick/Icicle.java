// Stand-in for the icepick library's @Icicle annotation (frankiesardo/icepick, 2.x API).
// Marks a field whose value the generated <class>$$Icicle saves into and restores from a Bundle.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Icicle {
}
