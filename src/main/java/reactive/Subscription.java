package reactive;

/** The link between a Source and one Observer, handed to Observer.onSubscribe. */
public interface Subscription {
}
