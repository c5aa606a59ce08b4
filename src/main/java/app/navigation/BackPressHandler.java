package app.navigation;

/**
 * 🧠 BackPressHandler - Interface para tratar o botão físico voltar
 * ---------------------------------------------------------------
 *
 * ✔ Usada por Fragments que desejam interceptar o botão "Voltar" do sistema.
 */
public interface BackPressHandler {

    /**
     * Chamado quando o botão "Voltar" físico ou gesto de voltar é pressionado.
     *
     * @return true se o evento foi consumido, false para deixar o sistema agir normalmente.
     */
    boolean onBackPressed();
}
