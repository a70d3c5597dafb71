/*
 * Supplies a ViewModelProvider.Factory whose view models sit over the shared MyRepository. That
 * repository is built on the app database instance for the given application.
 */
package provider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evsazo.lwblibrary.db.AppDatabase;
import com.evsazo.lwblibrary.vm.mine.MyRepository;
import com.evsazo.lwblibrary.vm.mine.MyViewModel;

/**
 * Makes the view models over the app database's repository.
 */
public class RepositoryProvider {

    public static ViewModelProvider.Factory createViewModelFactory(Application application) {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // modelClass is not read: the result is always a MyViewModel, cast to T without a
                // check.
                return (T) new MyViewModel(MyRepository.getInstance(AppDatabase.Companion.getInstance(application)));
            }
        };
    }
}
