package com.melvaro.geradortabelas.playout.dados.si.descritores;

/**
 * Descritor para controles de sistema.
 */
public class ControleSistema
{
// Vazio
}
