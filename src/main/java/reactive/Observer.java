/*
 * Callback contract that receives a Subscription, items of type T, an error, or completion.
 */
package reactive;

public interface Observer<T> {
    void onSubscribe(Subscription subscription);
    void onNext(T e);
    void onError(Throwable e);

    void onComplete();
}
