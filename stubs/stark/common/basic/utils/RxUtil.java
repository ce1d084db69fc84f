// Stand-in for the app maker's framework (not served): stark.common.basic.utils.RxUtil.
package stark.common.basic.utils;

import android.util.Log;

import java.util.Optional;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs a callback's doBackground on an IO thread and hands each value it emits to accept on the
 * main thread. Null values are delivered too (RxJava itself refuses them).
 */
public class RxUtil {
    private static final String TAG = "RxUtil";

    public interface Callback<T> {
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    public static <T> void create(Callback<T> callback) {
        Observable.<Optional<T>>create(emitter -> callback.doBackground(new NullableEmitter<>(emitter)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> callback.accept(value.orElse(null)),
                        error -> Log.e(TAG, "background work failed", error));
    }

    /** The emitter doBackground sees: wraps each value so that null passes through. */
    private static final class NullableEmitter<T> implements ObservableEmitter<T> {
        private final ObservableEmitter<Optional<T>> inner;

        NullableEmitter(ObservableEmitter<Optional<T>> inner) {
            this.inner = inner;
        }

        @Override
        public void onNext(T value) {
            inner.onNext(Optional.ofNullable(value));
        }

        @Override
        public void onError(Throwable error) {
            inner.onError(error);
        }

        @Override
        public void onComplete() {
            inner.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            inner.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            inner.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return inner.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return new NullableEmitter<>(inner.serialize());
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return inner.tryOnError(t);
        }
    }
}
