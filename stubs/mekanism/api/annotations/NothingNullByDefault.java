// Stand-in for Mekanism's NothingNullByDefault: a nullness marker with no effect here.
package mekanism.api.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NothingNullByDefault {
}
