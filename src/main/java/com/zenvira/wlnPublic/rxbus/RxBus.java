package com.zenvira.wlnPublic.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Events are posted with a tag (see RxBusCode) and reach every callback
 * subscribed to that tag whose type accepts the event; callbacks run on the main thread.
 * Subscriptions are kept per owner until unregister(owner).
 */
public class RxBus {

    private final Subject<TagEvent> mBus = PublishSubject.<TagEvent>create().toSerialized();
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    private RxBus() {
    }

    private static class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getDefault() {
        return Holder.INSTANCE;
    }

    /**
     * Sends event to the subscribers of tag. Can be called from any thread.
     */
    public void post(Object event, String tag) {
        if (event == null || tag == null) {
            return;
        }
        mBus.onNext(new TagEvent(event, tag));
    }

    /**
     * Calls callback with each event posted under tag from now on. An event whose type does not
     * match the callback's type argument is skipped for that callback.
     */
    public <T> void subscribe(Object owner, String tag, Callback<T> callback) {
        if (owner == null || tag == null || callback == null) {
            return;
        }
        final Class<?> type = callback.getEventType();
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            disposables = mSubscriptions.get(owner);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                mSubscriptions.put(owner, disposables);
            }
        }
        disposables.add(mBus
                .filter(e -> tag.equals(e.tag) && type.isInstance(e.event))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    @SuppressWarnings("unchecked")
                    T event = (T) e.event;
                    callback.onEvent(event);
                }, Throwable::printStackTrace));
    }

    /**
     * Ends every subscription made with this owner.
     */
    public void unregister(Object owner) {
        if (owner == null) {
            return;
        }
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            disposables = mSubscriptions.remove(owner);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * Receives events of type T; T is read from the subclass's type argument.
     */
    public abstract static class Callback<T> {

        public abstract void onEvent(T t);

        Class<?> getEventType() {
            Type superType = getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
                if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    return (Class<?>) ((ParameterizedType) arg).getRawType();
                }
            }
            return Object.class;
        }
    }

    private static class TagEvent {
        final Object event;
        final String tag;

        TagEvent(Object event, String tag) {
            this.event = event;
            this.tag = tag;
        }
    }
}
