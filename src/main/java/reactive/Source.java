/*
 * Producer of T values that observers attach to through subscribe, including observers of
 * supertypes.
 */
package reactive;

public interface Source<T> {

    void subscribe(Observer<? super T> observer);

}
