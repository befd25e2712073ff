package com.melvaro.geradortabelas.playout.ui.broadcaster.areacode;

public enum States {
    
    AC("AC","Acre",2),
    AL("AL","Alagoas",15),
    AM("AM","Amazonas",3),
    AP("AP","Amapá",6),
    BA("BA","Bahia",16),
    CE("CE","Ceará",10),
    DF("DF","Distrito Federal",27),
    ES("ES","Espírito Santo",18),
    GO("GO","Goiás",26),
    MA("MA","Maranhão",8),
    MG("MG","Minas Gerais",17),
    MS("MS","Mato Grosso do Sul",24),
    MT("MT","Mato Grosso",25),
    PA("PA","Pará",5),
    PB("PB","Paraíba",12),
    PE("PE","Pernambuco",13),
    PI("PI","Piauí",9),
    PR("PR","Paraná",21),
    RJ("RJ","Rio de Janeiro",19), 
    RN("RN","Rio Grande do Norte",11),
    RO("RO","Rondônia",1), 
    RR("RR","Roraima",4),
    RS("RS","Rio Grande do Sul",23), 
    SC("SC","Santa Catarina",22),
    SE("SE","Sergipe",14), 
    SP("SP","São Paulo",20), 
    TO("TO","Tocantins",7),
    TODOS("TODOS","TODOS",0);
    
    
    private final String state;
    private final String name;
    private int code;
 
    States(String state,String name, int code) {
        this.state = state;
        this.name = name;
        this.code = code;
    }
 
    /**
     * Returns the abbreviation, so SP gives "SP"; a combo box shows that text, and
     * States.valueOf("SP") yields SP again.
     */
    @Override
    public String toString() {
        return state;
    }
    
    public int getCode(){
        return this.code;
    }
    
    
}
