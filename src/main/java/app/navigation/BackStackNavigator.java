package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseActivity;
import app.ui.base.BaseBindingFragment;
import app.ui.base.BaseBottomSheetFragment;
import app.ui.base.BaseBottomSheetFragment2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * 🔙 BackStackNavigator - Gerencia navegação com Fragment Back Stack
 * <p>
 * Esta classe abstrai a navegação tradicional entre fragments e oferece
 * uma interface padronizada para navegar, voltar, limpar e resetar.
 */
public class BackStackNavigator {

    public final BaseActivity<?, ?, ?> activity;
    public final FragmentManager fragmentManager;
    public final StackChangeListener listener;
    public final int containerId;

    public interface StackChangeListener {
        /**
         * Callback chamado sempre que a pilha de fragments é alterada.
         */
        void onStackChanged();
    }

    public BackStackNavigator(BaseActivity<?, ?, ?> activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = activity.getLayoutResource();
        this.listener = activity.asFragmentNavigator();

        // Each call adds another listener, so calling registerStackListener again would fire
        // onStackChanged twice per change.
        registerStackListener();
    }

    private void onStackChanged() {
        if (listener != null) {
            listener.onStackChanged();
        }
    }

    /**
     * Returns false when the stack is empty, when the top fragment isn't a BackPressHandler, or
     * when its handler declines the event.
     */
    public boolean dispatchBackPress() {
        Fragment top = getTopFragment();
        return  top instanceof BackPressHandler && ((BackPressHandler) top).onBackPressed();
    }

    /**
     * The top fragment is found by tag because addFragment and replaceFragment use the screen name
     * as both tag and back-stack name. Returns null on an empty stack or when no fragment has that
     * tag.
     */
    public final Fragment getTopFragment() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            return fragmentManager.findFragmentByTag(tag);
        }
        return null;
    }

    public final void registerStackListener() {
        fragmentManager.addOnBackStackChangedListener(this::onStackChanged);
    }

    /**
     * Retorna true se a pilha tiver no máximo duas entradas.
     */
    public boolean isAtRootLevel() {
        return fragmentManager.getBackStackEntryCount() <= 2;
    }

    /**
     * Retorna para a etapa anterior na pilha de fragments.
     */
    public void navigateBack() {
        // The last entry is never popped here. With one entry or none, the Activity finishes
        // instead.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            activity.finish(); // Último fragmento — fecha a Activity
        } else {
            try {
                // Runs the pop synchronously. Any exception is caught and passed to g_2.a().c
                // instead of reaching the caller.
                fragmentManager.popBackStackImmediate();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /**
     * Remove todos os fragmentos acima do inicial, sem substituir.
     */
    public void resetToRoot() {
        popAllButRoot();
    }

    /**
     * Substitui o fragmento atual por um novo, adicionando ao back stack.
     */
    public void replaceFragment(BaseBindingFragment fragment) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment, fragment.getScreenName())
                    .addToBackStack(fragment.getScreenName())
                    .commit();
        }
    }

    /**
     * Substitui toda a pilha atual por um novo fragmento raiz.
     */
    public void clearAndReplace(BaseBindingFragment fragment) {
        // The pops are queued before the replace commit and run in that order, so the new fragment
        // ends up as the only entry.
        popAll();
        replaceFragment(fragment);
    }

    /**
     * Exibe o diálogo informado.
     */
    public void showDialog(BaseBottomSheetFragment sheet) {
        if (fragmentManager != null) {
            sheet.show(fragmentManager, sheet.getScreenName());
        }
    }

    /**
     * Exibe o diálogo informado.
     */
    public void showOtherDialog(BaseBottomSheetFragment2 dialog) {
        if (fragmentManager != null) {
            dialog.show(fragmentManager, dialog.getScreenName());
        }
    }

    /**
     * Adiciona um novo fragmento sobre o atual, adicionando ao back stack.
     */
    public void addFragment(BaseBindingFragment fragment) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .add(containerId, fragment, fragment.getScreenName())
                    .addToBackStack(fragment.getScreenName())
                    .commit();
        }
    }


    /**
     * Substitui toda a pilha de fragmentos acima do fragmento inicial.
     */
    public void replaceAboveRoot(BaseBindingFragment fragment) {
        popAllButRoot();
        replaceFragment(fragment);
    }

    /**
     * Remove todos os fragmentos inclusive o inicial.
     */
    public final void popAll() {
        // popBackStack only enqueues the pop, so the count and the entries read by index stay as
        // they were before the loop. Popping entry 0 inclusive removes every entry.
        int count = fragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            int id = fragmentManager.getBackStackEntryAt(i).getId();
            fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Remove todos os fragmentos acima do inicial.
     */
    public final void popAllButRoot() {
        int count = fragmentManager.getBackStackEntryCount();
        // Starting at 1 keeps the first entry, while popping index 1 inclusive removes it and
        // everything above. With one entry or none the loop does nothing.
        for (int i = 1; i < count; i++) {
            int id = fragmentManager.getBackStackEntryAt(i).getId();
            fragmentManager.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
