/*
 * Maps where a template variable's value comes from: a source id, the kind of source and an
 * optional field within that source.
 */
package dp.kotul.templategroupsbackend.model.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import javax.persistence.Column
import javax.persistence.Entity
import javax.persistence.EnumType
import javax.persistence.Enumerated
import javax.persistence.FetchType
import javax.persistence.GeneratedValue
import javax.persistence.GenerationType
import javax.persistence.Id
import javax.persistence.OneToOne

/**
 * As the inverse side of TemplateVariable.variableSource it holds no key column and is hidden from
 * JSON; sourceType is stored by constant name.
 */
@Entity
class VariableSource (
        @Id
        @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "variableSourceSeq")
        @Column(name = "variableSourceId")
        val variableSourceId: Int = 0,
        @JsonIgnore
        @OneToOne(mappedBy = "variableSource", fetch = FetchType.LAZY)
        val templateVariable: TemplateVariable?,
        val sourceId: String,
        @Column(nullable = false)
        @Enumerated(EnumType.STRING)
        val sourceType: VariableSourceType,
        val sourceFieldId: String?
)
