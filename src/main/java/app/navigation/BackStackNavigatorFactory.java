package app.navigation;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.ui.base.BaseActivity;

/**
 * 🏗️ BackStackNavigatorFactory - Fábrica para injeção do navegador por pilha
 * <p>
 * Cria instâncias de BackStackNavigator a partir do provider da
 * Activity base (BaseActivity).
 */
public final class BackStackNavigatorFactory implements Factory<BackStackNavigator> {

    /**
     * Each get() reads the Activity from this provider.
     */
    public final Provider<BaseActivity<?, ?, ?>> activityProvider;

    /**
     * Construtor com provedor da Activity base.
     *
     * @param activityProvider Provider injetado da Activity que usa este navegador
     */
    public BackStackNavigatorFactory(Provider<BaseActivity<?, ?, ?>> activityProvider) {
        this.activityProvider = activityProvider;
    }

    /**
     * Cria o BackStackNavigatorFactory com injeção do provider da Activity base.
     */
    public static BackStackNavigatorFactory create(Provider<BaseActivity<?, ?, ?>> activityProvider) {
        return new BackStackNavigatorFactory(activityProvider);
    }

    /**
     * Instancia real do navegador, passando a Activity.
     */
    public static BackStackNavigator newInstance(BaseActivity<?, ?, ?> activity) {
        return new BackStackNavigator(activity);
    }

    /**
     * Método principal para obter a instância de BackStackNavigator.
     */
    @Override
    public BackStackNavigator get() {
        // Every call builds a new navigator, and each one registers its own back-stack listener on
        // that Activity's FragmentManager.
        return newInstance(activityProvider.get());
    }
}
