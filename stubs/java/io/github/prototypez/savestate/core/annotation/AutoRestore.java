// Stand-in for save-state (io.github.prototypez.savestate.core.annotation.AutoRestore): marks a field that the
// *AutoSaveState helpers save and restore.
package io.github.prototypez.savestate.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface AutoRestore {
}
