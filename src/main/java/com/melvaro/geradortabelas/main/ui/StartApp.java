/*
 * Launches the application. It reads the Java specification version, applies the Nimbus look and
 * feel on 1.6, 1.7 or 1.8, and otherwise asks the user to confirm. Only when the outcome is OK
 * does it build the presenter and main window and link them.
 */
package com.melvaro.geradortabelas.main.ui;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 *
 * @description Classe de inicialização da interface do usuário. Define a
 * classe referente aos aspectos visuais e de interação do usuário e a classe
 * de controle do fluxo de eventos.
 *
 */
public class StartApp {

  /**
   * @param args the command line arguments
   */
  public static void main(String[] args) {
    

    // Declarando as variáveis
    int execute = JOptionPane.OK_OPTION;

    String str_en_1 = "This software was designed to work in conjunction with Java versions up to 1.8.\n",
      str_en_2 = "If used with a newer version it may not function properly.\n",
      str_en_3 = "In which case install an earlier compatible version of Java.";
    
    // The warning texts exist in English and Portuguese, and the Portuguese set is shown only when
    // both locale checks below match.
    String str_pt_1 = "Este software foi gerado para trabalhar em conjunto com versões de Java até 1.8.\n",
      str_pt_2 = "Se utilizado com uma versão mais recente ele pode apresentar falhas de funcionamento.\n",
      str_pt_3 = "Neste caso instale uma versão de Java compatível.";  
    
    // These are compared with the default locale's display names, so only a locale that displays
    // as "português" and "Brasil" gets the Portuguese dialog.
    String str_pt_BR = "português", 
      str_BR = "Brasil";

    Locale locale = Locale.getDefault();

    String language = locale.getDisplayLanguage(),
      country = locale.getDisplayCountry();
    
    String java_version = System.getProperty("java.specification.version");

    // This is an exact string match, so versions reported as "9", "11" or "17" take the
    // confirmation branch.
    if (java_version.equals("1.6") || java_version.equals("1.7")
      || java_version.equals("1.8")) {
      try {

        // If Nimbus is not installed, the loop ends with no change, execute stays OK_OPTION and
        // the default look and feel is kept.
        for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {

          if ("Nimbus".equals(info.getName())) {

            UIManager.setLookAndFeel(info.getClassName());

            break;

          }
        }

      } catch (Exception e) {

        e.printStackTrace();

        // Any failure while setting the look and feel stops startup, because NO_OPTION fails the
        // final check.
        execute = JOptionPane.NO_OPTION;
      }
    } else {

      if (language.equals(str_pt_BR) && country.equals(str_BR)) {

        // YES_OPTION and OK_OPTION are both 0, so answering Yes continues, while No, Cancel or
        // closing the dialog ends main without opening a window.
        execute = JOptionPane.showConfirmDialog(null, str_pt_1 + str_pt_2 + str_pt_3,
          "Deseja prosseguir", JOptionPane.YES_NO_CANCEL_OPTION);
      } else {
     
        execute = JOptionPane.showConfirmDialog(null, str_en_1 + str_en_2 + str_en_3,
        "Are you sure you want to proceed", JOptionPane.YES_NO_CANCEL_OPTION);

      }
    }

    if (execute == JOptionPane.OK_OPTION) {

      MainPresenter main = new MainPresenter();

      MainUI mainUI = new MainUI();

      // A missing bundle or missing "MainUI.titulo" key throws MissingResourceException before the
      // view is handed over.
      ResourceBundle bundle = ResourceBundle.getBundle("com/melvaro/geradortabelas/main/ui/Bundle");
      
      mainUI.setTitle(bundle.getString("MainUI.titulo"));

      // The window is not made visible here. It only reaches the presenter through setView.
      main.setView(mainUI);

    }

  }
}
