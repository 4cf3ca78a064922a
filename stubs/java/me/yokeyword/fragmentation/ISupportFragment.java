// Stand-in for Fragmentation (me.yokeyword.fragmentation): the type of the fragments that the stack holds.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    int SINGLETOP = 1;
}
