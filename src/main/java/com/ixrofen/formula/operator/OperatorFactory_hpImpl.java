package com.ixrofen.formula.operator;

/**
 * The factory that Formula.setHighPrecisionMode( true ) installs. It registers the default
 * operators, which compute with BigDecimal when OperatorContext.isHighPrecisionMode( ) is true:
 * division and percent keep Formula.DEF_HP_SCALE digits with Formula.DEF_ROUNDING_MODE.
 */
public class OperatorFactory_hpImpl extends OperatorFactoryImpl {
}
