package componentes;

import javax.swing.JPanel;

/**
 * The banner panel at the top of the main window; the window adds the logo label to it.
 */
public class UJPanelImagem extends JPanel {

    private static final long serialVersionUID = 1L;

    public UJPanelImagem() {
        super();
    }
}
