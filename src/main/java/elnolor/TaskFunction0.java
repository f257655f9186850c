/*
 * Packs several zero-argument actions into one Function0, chosen by kind, with target cast to the
 * type each case expects. Kind 0 runs another Function0 and returns Unit. Kind 1 launches a
 * DeleteUserCoroutine through a MoreViewModel's getDeleteUserJob in its viewModelScope. Kinds 2
 * and 3 return an SLF4J logger named after the target's class. Any other kind creates a
 * LiveDataApi.
 */
package elnolor;

import app.feature.signin.SignInViewModel;
import app.live2.LiveDataApi;
import app.live2.LiveSessionRepository;

import androidx.lifecycle.ViewModelKt;

import com.belvolin.app.data.aws.CognitoAuthRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import more.DeleteUserCoroutine;
import more.MoreViewModel;

import org.slf4j.LoggerFactory;

public final class TaskFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public TaskFunction0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // A target of the wrong type for its kind is only detected here, as a ClassCastException,
        // not at construction.
        switch (kind) {
            case 0:
                {
                    ((Function0) target).invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MoreViewModel viewModel = (MoreViewModel) target;
                    viewModel.getDeleteUserJob().launch(ViewModelKt.getViewModelScope(viewModel), new DeleteUserCoroutine(viewModel));
                    return Unit.INSTANCE;
                }
            case 2:
                // getClass gives the runtime class, so a subclass of SignInViewModel gets a logger
                // under its own name.
                return LoggerFactory.getLogger(((SignInViewModel) target).getClass());
            case 3:
                return LoggerFactory.getLogger(((CognitoAuthRepository) target).getClass());
            default:
                // Any kind other than 0 to 3 lands here and builds a LiveDataApi from the
                // repository's rest factory (an internal Kotlin property: its getter carries the module name).
                return (LiveDataApi) ((LiveSessionRepository) target).getRestFactory$app().create(LiveDataApi.class);
        }
    }
}
